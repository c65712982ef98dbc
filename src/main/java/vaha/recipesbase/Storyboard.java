/*
 * Builds the intents that move between screens: a filtered links list for a query, and a recipe
 * screen for a link. Each intent carries the database name, so the next screen opens the same
 * database. The extra keys here are the ones the receiving activities read back.
 */
package vaha.recipesbase;

import android.app.Activity;
import android.content.Intent;

import vaha.recipesbase.activities.LinksActivity;
import vaha.recipesbase.activities.RecipeActivity;
import vaha.recipesbase.models.RecipeLink;

public class Storyboard implements IStoryboard {
	/**
	 * Request code for the recipe screen; the tests expect only a result with this code to count
	 * as a return from it.
	 */
	public static final int RECIPE_ACTIVITY = 1;

	public static final String EXTRA_QUERY = "query";
	public static final String EXTRA_DB_NAME = "db_name";
	public static final String EXTRA_RECIPE_ID = "recipe_id";
	public static final String EXTRA_TITLE = "title";

	public static void startFiltered(Activity activity, String query, String dbName) {
		activity.startActivity(new Intent(activity, LinksActivity.class)
				.putExtra(EXTRA_QUERY, query)
				.putExtra(EXTRA_DB_NAME, dbName));
	}

	@Override
	public void startRecipe(Activity activity, RecipeLink link, String dbName, int mode) {
		// Started for a result so the calling screen learns when the recipe screen closes; the
		// link's recipe id, not its row id, is sent.
		activity.startActivityForResult(new Intent(activity, RecipeActivity.class)
				.putExtra(EXTRA_RECIPE_ID, link.getRecipeId())
				.putExtra(EXTRA_TITLE, link.getTitle())
				.putExtra(EXTRA_DB_NAME, dbName), RECIPE_ACTIVITY);
	}
}
