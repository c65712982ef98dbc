package vaha.recipesbase.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The search database: links and the recipes they lead to. The rest of the app fills it. */
public class DBHelper extends SQLiteOpenHelper {
	public DBHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE recipeslinks (_id INTEGER PRIMARY KEY, rl_recipe_id INTEGER, rl_title TEXT, rl_icon BLOB)");
		db.execSQL("CREATE TABLE recipes (_id INTEGER PRIMARY KEY, r_ingredients TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
