/*
 * Shows the title from the intent above the ingredients that are looked up by recipe id in the
 * named database, all in a single TextView.
 */
package vaha.recipesbase.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import vaha.recipesbase.Storyboard;
import vaha.recipesbase.db.DBProvider;

/** Recipe screen: the link's title above its recipe's ingredients. */
public class RecipeActivity extends ActionBarActivityEx {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra(Storyboard.EXTRA_TITLE));
		TextView ingredients = new TextView(this);
		// A fresh provider per screen; getIngredients closes the database after reading.
		ingredients.setText(new DBProvider(this, intent.getStringExtra(Storyboard.EXTRA_DB_NAME))
				.getIngredients(intent.getIntExtra(Storyboard.EXTRA_RECIPE_ID, 0)));
		setContentView(ingredients);
	}
}
