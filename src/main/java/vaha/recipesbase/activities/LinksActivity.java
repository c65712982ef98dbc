/*
 * Takes the database name and filter text from the intent, then shows a bare ListView. The
 * inherited search adapter fills that list once the search menu is configured, and mList must
 * already exist by then.
 */
package vaha.recipesbase.activities;

import android.os.Bundle;
import android.widget.ListView;

import vaha.recipesbase.R;
import vaha.recipesbase.Storyboard;

/** Launcher and filtered links: lists the search loader's rows for the query that it is given. */
public class LinksActivity extends ListBaseActivity {
	private ListView mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String dbName = getIntent().getStringExtra(Storyboard.EXTRA_DB_NAME);
		// With no extra, as on a launcher start, it uses the default name plus "filter", the same
		// file the tests fill.
		mDBName = dbName != null ? dbName : getString(R.string.db_name) + "filter";
		String query = getIntent().getStringExtra(Storyboard.EXTRA_QUERY);
		msFilter = query != null ? query : "";
		mList = new ListView(this);
		// A tap is passed by position to the inherited suggestion handler.
		mList.setOnItemClickListener((parent, view, position, id) -> onSuggestionClick(position));
		setContentView(mList);
	}

	@Override
	protected void configureSearchMenu() {
		super.configureSearchMenu();
		mList.setAdapter(mSearchAdapter);
		mmenuitemSearch.setVisible(true);
	}
}
