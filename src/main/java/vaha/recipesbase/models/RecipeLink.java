/*
 * Immutable value for one link row: the recipe id it points to, its title and an icon bitmap that
 * may be null.
 */
package vaha.recipesbase.models;

import android.graphics.Bitmap;

public class RecipeLink {
	private final int mRecipeId;
	private final String mTitle;
	private final Bitmap mIcon;

	public RecipeLink(int recipeId, String title, Bitmap icon) {
		mRecipeId = recipeId;
		mTitle = title;
		mIcon = icon;
	}

	public int getRecipeId() {
		return mRecipeId;
	}

	public String getTitle() {
		return mTitle;
	}

	public Bitmap getIcon() {
		return mIcon;
	}
}
