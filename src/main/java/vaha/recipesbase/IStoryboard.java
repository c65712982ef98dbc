/*
 * Navigation contract for opening one recipe from a chosen link.
 */
package vaha.recipesbase;

import android.app.Activity;

import vaha.recipesbase.models.RecipeLink;

public interface IStoryboard {
	void startRecipe(Activity activity, RecipeLink link, String dbName, int mode);
}
