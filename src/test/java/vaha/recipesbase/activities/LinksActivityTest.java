/*
 * Robolectric tests that drive the links screen end to end against a SQLite file filled before
 * each test. Each test launches LinksActivity, reaches its toolbar menu or search view, and reads
 * the adapter's titles after the loader delivers. They cover the launcher start, the rate item,
 * typed suggestions, submitting a query, and opening a recipe and then returning. Analytics and ad
 * calls are checked through the log lines that the log-writing helpers emit.
 */
package vaha.recipesbase.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import vaha.recipesbase.R;
import vaha.recipesbase.Storyboard;
import vaha.recipesbase.adapters.SearchAdapter;
import vaha.recipesbase.db.DBHelper;

@RunWith(RobolectricTestRunner.class)
public class LinksActivityTest {
	/**
	 * Runs before each test; the name and version match what LinksActivity and DBProvider open
	 * when no database name is passed, so the screens read these rows.
	 */
	@Before
	public void fillDatabase() {
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = new DBHelper(context, context.getString(R.string.db_name) + "filter",
				R.integer.db_filter_version).getWritableDatabase();
		// Recipe ids 7 and 8 are the ones the link rows point to through rl_recipe_id.
		db.execSQL("INSERT INTO recipes VALUES (7, 'flour, eggs, sugar'), (8, 'potatoes, salt')");
		// Pancakes has a PNG icon; the -2 row matches "egg" by title, but filtered searches skip it.
		db.execSQL("INSERT INTO recipeslinks (rl_recipe_id, rl_title, rl_icon) VALUES (7, 'Pancakes', X'"
				+ "89504E470D0A1A0A0000000D49484452000000010000000108000000003A7E9B550000000A49444154789C63680000008200"
				+ "8177CD72B60000000049454E44AE426082'), (8, 'Chips', NULL), (9, 'Egg salad', NULL), (-2, 'Egg snacks', NULL)");
		db.close();
	}

	/**
	 * setup() drives the activity through creation and resume and makes it visible, so the toolbar
	 * menu exists on return.
	 */
	private static LinksActivity launch(Intent intent) {
		return Robolectric.buildActivity(LinksActivity.class, intent).setup().get();
	}

	private static Menu menu(Activity activity) {
		return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
	}

	private static SearchView searchView(Activity activity) {
		return (SearchView) menu(activity).findItem(R.id.main_menu_search).getActionView();
	}

	/**
	 * The content frame's first child is the view given to setContentView: the ListView for links,
	 * the TextView for a recipe.
	 */
	private static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The adapter's titles once the loader has delivered the expected count. */
	private static List<String> titles(Object adapter, int count) throws InterruptedException {
		SearchAdapter links = (SearchAdapter) adapter;
		// Polls up to 300 times at 10 ms each, about three seconds, idling the main looper so
		// loader results arrive; if the count never matches, the last titles are returned and the
		// caller's assert fails.
		for (int i = 0; i < 300 && links.getCount() != count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < links.getCount(); i++)
			titles.add(links.getLink(i).getTitle());
		return titles;
	}

	@Test
	public void startsFromManifestWithStatusBarColourAndSearch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolves the launcher intent from the manifest to prove that LinksActivity is the entry
		// screen.
		Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(LinksActivity.class.getName(), start.getComponent().getClassName());
		LinksActivity activity = launch(start);

		assertEquals(activity.getColor(R.color.status_bar_background), activity.getWindow().getStatusBarColor());
		assertTrue(menu(activity).findItem(R.id.main_menu_search).isVisible());
		// With no query the filter is empty, and only the -2 row, "Egg snacks", is expected.
		assertEquals(List.of("Egg snacks"), titles(((ListView) content(activity)).getAdapter(), 1));
	}

	@Test
	public void rateOpensMarketAndLogsEvent() {
		// A null intent carries no extras, so the defaults in onCreate apply.
		LinksActivity activity = launch(null);
		assertTrue(menu(activity).performIdentifierAction(R.id.main_menu_rate, 0));

		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=lia.recipes.snacks", market.getDataString());
		// The tracker logs the event and its params; params is null here, which appears as the
		// text "null".
		assertEquals("RATE_APP_FROM_MENU null", ShadowLog.getLogsForTag("Analytics").get(0).msg);
	}

	@Test
	public void typedTextFiltersSuggestions() throws Exception {
		SearchView searchView = searchView(launch(null));
		// Waits for the initial one-row load so that later counts reflect the typed text.
		titles(searchView.getSuggestionsAdapter(), 1);

		searchView.setQuery("egg", false);
		// "Pancakes" comes first although its title lacks "egg", and the -2 row is left out, as
		// the setup comment says.
		assertEquals(List.of("Pancakes", "Egg salad"), titles(searchView.getSuggestionsAdapter(), 2));
		View row = searchView.getSuggestionsAdapter().getView(0, null, searchView);
		// Only Pancakes has an icon blob, so a drawable in row 0 shows the blob was decoded and
		// bound.
		assertNotNull(((ImageView) row.findViewById(R.id.item_searchview_image)).getDrawable());

		searchView.setQuery("eg", false);
		assertEquals(List.of("Egg snacks"), titles(searchView.getSuggestionsAdapter(), 1));
	}

	@Test
	public void submitListsMatchingLinks() throws Exception {
		LinksActivity activity = launch(null);
		// Passing true submits the query, which is expected to start another LinksActivity
		// carrying it.
		searchView(activity).setQuery("salad", true);

		// The captured intent is launched unchanged, so its query and database extras reach
		// onCreate.
		LinksActivity links = launch(shadowOf(activity).getNextStartedActivity());
		ListView list = (ListView) content(links);
		assertEquals(List.of("Egg salad"), titles(list.getAdapter(), 1));
		list.performItemClick(null, 0, 0);
		// The click goes through the storyboard, whose title extra names the chosen link.
		assertEquals("Egg salad", shadowOf(links).getNextStartedActivityForResult().intent.getStringExtra(Storyboard.EXTRA_TITLE));
	}

	@Test
	public void pickedSuggestionOpensRecipeAndReturnShowsInterstitial() throws Exception {
		LinksActivity activity = launch(null);
		searchView(activity).setQuery("egg", false);
		titles(searchView(activity).getSuggestionsAdapter(), 2);
		AutoCompleteTextView text = searchView(activity).findViewById(androidx.appcompat.R.id.search_src_text);
		// Calls the dropdown's listener directly, as a tap on suggestion 0, "Pancakes", would.
		text.getOnItemClickListener().onItemClick(null, null, 0, 0);

		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Storyboard.RECIPE_ACTIVITY, started.requestCode);
		// Built from the captured intent, so the title and ingredients shown prove that its extras
		// point at recipe 7.
		RecipeActivity recipe = Robolectric.buildActivity(RecipeActivity.class, started.intent).setup().get();
		assertEquals("Pancakes", recipe.getTitle().toString());
		assertEquals("flour, eggs, sugar", ((TextView) content(recipe)).getText().toString());

		// A result with another request code must log no interstitial.
		activity.onActivityResult(Storyboard.RECIPE_ACTIVITY + 1, Activity.RESULT_OK, null);
		assertTrue(ShadowLog.getLogsForTag("AdHelper").isEmpty());
		// Returning from the recipe screen, even when cancelled, is expected to log exactly one
		// interstitial.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertEquals(1, ShadowLog.getLogsForTag("AdHelper").size());
	}
}
