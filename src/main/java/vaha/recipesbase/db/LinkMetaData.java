/*
 * Column names of the links table, plus a converter that turns the cursor's current row into a
 * RecipeLink and decodes its icon blob into a bitmap.
 */
package vaha.recipesbase.db;

import android.database.Cursor;
import android.graphics.BitmapFactory;

import vaha.recipesbase.models.RecipeLink;

public class LinkMetaData {
	public static final String RECIPE_ID = "rl_recipe_id";
	public static final String TITLE = "rl_title";
	public static final String ICON = "rl_icon";

	public static RecipeLink getLinkFromFilteredCursor(Cursor cursor) {
		// Each column lookup throws if the cursor lacks that column; a NULL icon becomes a null
		// bitmap without any decode call.
		byte[] icon = cursor.getBlob(cursor.getColumnIndexOrThrow(ICON));
		return new RecipeLink(cursor.getInt(cursor.getColumnIndexOrThrow(RECIPE_ID)),
				cursor.getString(cursor.getColumnIndexOrThrow(TITLE)),
				icon == null ? null : BitmapFactory.decodeByteArray(icon, 0, icon.length));
	}
}
