/*
 * Adds a search box, a rate-app menu item and an interstitial ad after the recipe screen to recipe
 * list screens built on this activity. Each change of the search text stores a filter and restarts
 * loader 0. Its SearchCursorLoader then queries a separate filter database in the background and
 * hands the cursor to SearchAdapter, which shows the suggestions. Submitting the text opens a
 * filtered list through Storyboard, and tapping a suggestion opens that recipe through the
 * application's storyboard. mDBName is passed on to the loader, the provider and the screens
 * started here.
 */
package vaha.recipesbase.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.ketiladze.advert.AdHelper;
import com.ketiladze.helpers.IAnalyticHelper;
import com.ketiladze.helpers.ITrackerProvider;

import java.io.File;

import vaha.recipesbase.IRecipeApplication;
import vaha.recipesbase.IStoryboard;
import vaha.recipesbase.R;
import vaha.recipesbase.Storyboard;
import vaha.recipesbase.adapters.SearchAdapter;
import vaha.recipesbase.db.DBHelper;
import vaha.recipesbase.db.DBProvider;
import vaha.recipesbase.models.RecipeLink;

public class ListBaseActivity extends ActionBarActivityEx  implements
		SearchView.OnQueryTextListener, SearchView.OnSuggestionListener,
		LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * Starts empty and is read wherever a loader, provider or screen is created, so it has to be
	 * set before those calls.
	 */
	protected String mDBName = "";
	protected MenuItem mmenuitemSearch = null;

	protected SearchAdapter mSearchAdapter = null;

	protected DBProvider mProvider = null;
	/**
	 * Read by onCreateLoader when a new loader is built; cleared whenever fewer than three
	 * characters are typed.
	 */
	protected String msFilter = "";

	/**
	 * Checked for null before each event is logged.
	 */
	protected IAnalyticHelper mTracker=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws if the application does not implement ITrackerProvider.
		mTracker = ((ITrackerProvider) getApplication()).getTracker(null);
		//status bar colour is only settable from API 21
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_background));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_links, menu);
		// If the menu has no search item, configureSearchMenu does nothing and no loader is
		// started.
		mmenuitemSearch = menu.findItem(R.id.main_menu_search);
		configureSearchMenu();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Storyboard.RECIPE_ACTIVITY) {
			AdHelper.showInterstitial(getApplicationContext());
		}
	}

	/**
	 * Hooks the search view up to this activity and starts loader 0, then hides the item, so a
	 * subclass has to make it visible again for search to be used.
	 */
	protected void configureSearchMenu(){
		if (mmenuitemSearch != null) {
			SearchView searchView = (SearchView) mmenuitemSearch.getActionView();
			// Starts without a cursor; onLoadFinished supplies one.
			mSearchAdapter = new SearchAdapter(this, null);

			searchView.setIconifiedByDefault(false);
			searchView.setQueryRefinementEnabled(true);
			searchView.setOnQueryTextListener(this);
			searchView.setSuggestionsAdapter(mSearchAdapter);
			searchView.setOnSuggestionListener(this);

			// initLoader reuses an existing loader 0, so rebuilding the menu does not run the
			// query again.
			getSupportLoaderManager().initLoader(0, null, this);
			mmenuitemSearch.setVisible(false);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==R.id.main_menu_rate){
			Intent i = new Intent(Intent.ACTION_VIEW);
			if(mTracker!=null)
				mTracker.logEvent("RATE_APP_FROM_MENU",null);

			// Uses the running package name, so each app built on this base opens its own store
			// page.
			i.setData(Uri.parse("market://details?id=" + this.getApplicationInfo().packageName));
			startActivity(i);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		try {
			msFilter=newText;
			// For example, "eg" has length 2, so the filter is cleared and the loader matches only
			// rows with rl_recipe_id=-2, while "egg" is searched as typed; returning false leaves
			// default handling to the SearchView.
			if(msFilter.length()>2) {
				getSupportLoaderManager().restartLoader(0, null, this);
			}
			else {
				msFilter="";
				getSupportLoaderManager().restartLoader(0, null, this);
			}
		}
		catch (Exception e){

		}
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		Storyboard.startFiltered(this,query,mDBName);
		// Tells the SearchView that the submit has been handled.
		return true;
	}

	@Override
	public boolean onSuggestionSelect(int position) {
		return false;
	}

	@Override
	public boolean onSuggestionClick(int position) {
		// Reads the row at this position from the adapter's current cursor.
		RecipeLink link = mSearchAdapter.getLink(position);

		getStoryboard().startRecipe(this, link, mDBName, 0);
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Creates the provider once, so a later change to mDBName does not reach it.
	 */
	protected DBProvider getProvider(){
		if(mProvider==null)
			mProvider = new DBProvider(this,mDBName);
		return mProvider;
	}

	protected IStoryboard getStoryboard() {
		if (!(getApplication() instanceof IRecipeApplication))
			throw new IllegalStateException("App implement IRecipeApplication.");

		return ((IRecipeApplication) getApplication()).getStoryboard();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Each restart builds a new loader that captures msFilter at that moment.
		return new SearchCursorLoader(this,msFilter,mDBName);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// A null or closed cursor is not handed over, and the previous suggestions stay on screen.
		if (mSearchAdapter != null && data != null && !data.isClosed()) {
			mSearchAdapter.changeCursor(data);
		} else {
			Log.v("RB", "OnLoadFinished: mAdapter is null");
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference before the loader closes the cursor.
		if(mSearchAdapter!= null)
			mSearchAdapter.swapCursor(null);
		else
			Log.v("RB", "OnLoadFinished: mAdapter is null");
	}

	static class SearchCursorLoader extends CursorLoader {
		String msFilter = "";
		String mDBName = "";

		String sFileName = "";
		Context mContext;
		DBHelper mDBHelper = null;

		public SearchCursorLoader(Context context, String filter, String dbName) {
			super(context);
			mContext = context;
			msFilter = filter;
			mDBName = dbName;
			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(context);
			String _path = settings.getString("APP_STORAGE", null)+ File.separator + "liaRecipes";
			sFileName = _path + "/"
					+ mContext.getString( R.string.db_name);
		}

		@Override
		public Cursor loadInBackground() {
			Cursor recipes = null;
			try {
				// An empty filter means a query with no arguments.
				boolean bCanbeRaw = msFilter.length() == 0;
				String sFilter = "";
				if(!bCanbeRaw) {
					// For example, "onion" gives "Onion", so both the text as typed and the
					// capitalized form are matched.
					sFilter = msFilter.toUpperCase().substring(0,1) + msFilter.substring(1); //Upper first letter
				}
				if (mDBHelper == null)
					mDBHelper = new DBHelper(mContext, mContext.getString(R.string.db_name)+"filter", R.integer.db_filter_version);
				String sFilterTitleLinks = "(rl_title LIKE ? OR " +
						"rl_title LIKE ?)";
				String sFilterIngredientsRecipes = "(r_ingredients LIKE ? OR " +
						"r_ingredients LIKE ?)";
				String[] queryArgs = null;

				//get all links with ingredient filter
				String query = "SELECT  DISTINCT *  FROM recipeslinks";
				if (bCanbeRaw) {
					query+=" WHERE rl_recipe_id=-2";
				} else {
					//get html links
					query+=" WHERE (rl_recipe_id>0  AND " + sFilterTitleLinks + ")";
					//get recipes and get his html links
					query+="  OR rl_recipe_id IN ("
							+ "SELECT _id FROM recipes"
							+ " WHERE " + sFilterIngredientsRecipes + ")";
					// The order follows the placeholders, titles first and then ingredients; "egg"
					// gives "%egg%", "%Egg%", "%egg%", "%Egg%".
					queryArgs = new String[] {
							"%" + msFilter + "%", "%" + sFilter + "%",
							"%" + msFilter + "%", "%" + sFilter + "%" };
				}

				// Caps the number of suggestions at 50 rows.
				query+=" LIMIT 50";
				recipes = mDBHelper.getReadableDatabase().rawQuery(query, queryArgs);
			} catch (Exception e) {

			}

			// Any exception leaves this null, and onLoadFinished ignores a null cursor.
			return recipes;
		}

		@Override
		protected void onReset() {
			// The cursor is closed first, then the database that it was read from.
			super.onReset();
			if (mDBHelper != null)
				mDBHelper.close();
		}
	}
}
