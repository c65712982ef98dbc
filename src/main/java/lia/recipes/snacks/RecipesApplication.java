/*
 * Holds one analytics tracker and one storyboard for the whole application. Every screen that
 * reaches them through the two provider interfaces gets these same instances.
 */
package lia.recipes.snacks;

import android.app.Application;

import com.ketiladze.helpers.IAnalyticHelper;
import com.ketiladze.helpers.ITrackerProvider;
import com.ketiladze.helpers.LogAnalyticHelper;

import vaha.recipesbase.IRecipeApplication;
import vaha.recipesbase.IStoryboard;
import vaha.recipesbase.Storyboard;

public class RecipesApplication extends Application implements ITrackerProvider, IRecipeApplication {
	private final IAnalyticHelper mTracker = new LogAnalyticHelper();
	private final IStoryboard mStoryboard = new Storyboard();

	@Override
	public IAnalyticHelper getTracker(String name) {
		// The name is ignored, so every caller shares this log-writing tracker.
		return mTracker;
	}

	@Override
	public IStoryboard getStoryboard() {
		return mStoryboard;
	}
}
