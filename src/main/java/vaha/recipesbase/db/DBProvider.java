package vaha.recipesbase.db;

import android.content.Context;
import android.database.Cursor;

import vaha.recipesbase.R;

public class DBProvider {
	private final DBHelper mDBHelper;

	public DBProvider(Context context, String dbName) {
		// The same version that the search loader opens the database with.
		mDBHelper = new DBHelper(context, dbName, R.integer.db_filter_version);
	}

	public String getIngredients(int recipeId) {
		Cursor cursor = mDBHelper.getReadableDatabase().rawQuery(
				"SELECT r_ingredients FROM recipes WHERE _id=?", new String[] { String.valueOf(recipeId) });
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		} finally {
			// The helper opens the database again on the next call.
			cursor.close();
			mDBHelper.close();
		}
	}
}
