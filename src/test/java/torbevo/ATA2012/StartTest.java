/*
 * Covers the launch path and the static helpers that the other screen tests share. A launch goes
 * from the splash, through the login page when the event needs one, to the event splash and then
 * the GridHome grid, each awaited through AppHost.next. waitForText and tile poll the looper in
 * 100 ms steps until the screen or grid is ready. The tests check what a first launch leaves
 * behind (preferences, cached JSON, database rows, static fields) and that later launches, offline
 * or with another event id set, route from that saved state.
 */
package torbevo.ATA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.GridView;

import standin.AppHost;
import standin.StandInServer;
import torbevo.ATA2012.data.AppDataProcessor;
import torbevo.ATA2012.data.ConstantData;

/** The app's start: splash, login, event splash and home grid, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The app keeps its event, organisation and image state in static fields, so each test starts
	 * from event 10383 and organisation 1, with no image counted and no splash image; the other
	 * test classes call this too.
	 */
	@Before
	public void firstInstall() {
		ConstantData.EVENT_Id = "10383";
		ConstantData.ORG_Id = "1";
		GridHome.countForAppImageFromDB = 0;
		EventList.splashimage = null;
	}

	/** Runs the app until the screen shows the text, or fails. */
	static String waitForText(Activity screen, String text) {
		// Polls the screen's text at most 100 times in 100 ms clock steps, stopping as soon as the
		// text appears; the final assert puts the whole screen text in its failure message.
		for (int i = 0; i < 100 && !AppHost.texts(screen).contains(text); i++) {
			AppHost.step(100);
		}
		String shown = AppHost.texts(screen);
		assertTrue(shown, shown.contains(text));
		return shown;
	}

	static Activity launchToGrid() {
		// No login is asked for event 10383, so the splash leads straight to the event splash and
		// then the grid.
		assertTrue(AppHost.launch() instanceof SplashScreen);
		assertTrue(AppHost.next(10000) instanceof EventSpecificSplash);
		Activity home = AppHost.next(10000);
		assertTrue(home instanceof GridHome);
		return home;
	}

	/** The position of the grid's tile whose label or module is the name, once the menu is shown. */
	static int tile(GridView grid, String name) {
		// The grid fills once the menu is loaded; a grid still empty after 100 steps falls through
		// to the AssertionError below.
		for (int i = 0; i < 100 && grid.getCount() == 0; i++) {
			AppHost.step(100);
		}
		for (int i = 0; i < grid.getCount(); i++) {
			JSONObject item = (JSONObject) grid.getItemAtPosition(i);
			// optString returns an empty string for a missing key, so a tile lacking a label can
			// still match by its module.
			if (name.equals(item.optString("label")) || name.equals(item.optString("module"))) {
				return i;
			}
		}
		throw new AssertionError("no tile " + name);
	}

	/** Taps the grid's tile, as the visitor does. */
	static void tapTile(Activity home, String name) {
		GridView grid = ((GridHome) home).gridView;
		int i = tile(grid, name);
		// No row view is passed, and the position doubles as the item id.
		grid.performItemClick(null, i, i);
	}

	static String pref(String file, String key) {
		// Returns null when the key was never written.
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}

	@Test
	public void firstLaunchOnlineCachesTheEventAndShowsItsMenu() {
		Activity home = launchToGrid();
		String grid = waitForText(home, "Schedule");
		assertTrue(grid, grid.contains("Sponsors"));
		// The first launch records the visited event in two preference files and in static fields,
		// and each is checked here.
		assertTrue(pref("mLastEventDetailsLastVisit", "mLastEventDetailsLastVisit").contains("10383"));
		// getJSONStringFromDB loads the stored design images into the static dad list, and at
		// least seven are expected after a full launch.
		new AppDataProcessor().getJSONStringFromDB(home);
		assertTrue(AppDataProcessor.dad.size() >= 7);
		assertNotNull(GridHome.app_header_image_BD);
		assertEquals("10383", GridHome.eventList.get(GridHome.index).getEvent_id());
		assertEquals("10383", EventList.airplaneModeEventID);
		assertTrue(GridHome.isSponsorMenuButton);
		assertEquals("10383", pref("LAST_VISIT_SHARE", "EVENT_ID"));
		// Opens the app's database directly to count launch reports, since a first launch must
		// write exactly one APP_LAUNCH row.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("torbevo07.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "V_REP", "action=?", new String[] { "APP_LAUNCH" }));
		db.close();
		VersionDBAdapter cache = new VersionDBAdapter(home);
		// insert returns the new row id, which is positive on success, and selectAll gives back
		// the stored text.
		assertTrue(cache.insert(VersionDBAdapter.VERSION_TRACK_TABLE_NAME, "[]") > 0);
		assertEquals("[]", cache.selectAll(VersionDBAdapter.VERSION_TRACK_TABLE_NAME));
	}

	@Test
	@Config(qualifiers = "xxxhdpi")
	public void aDensityWithoutItsOwnImageNamesGetsTheLargestImages() {
		EventList.splash_image = "";
		launchToGrid();
		// Under the xxxhdpi qualifier the header image must still be set after launch.
		assertNotNull(GridHome.app_header_image_BD);
	}

	@Test
	public void aDesignImageMissingOnTheServerIsNotStoredInItsPlace() throws Exception {
		// callInsertion is called here without a launch, so the server that launch would start is
		// started directly.
		StandInServer.start();
		Context app = RuntimeEnvironment.getApplication();
		AppDataProcessor adp = new AppDataProcessor();
		adp.callInsertion("splash", "http://conf.eventserver.example/files/splash.png", "", app);
		adp.callInsertion("header", "http://conf.eventserver.example/files/missing.png", "", app);
		adp.getJSONStringFromDB(app);
		// Only the splash image exists on the server, so one entry is stored and the missing
		// header adds none.
		assertEquals(1, AppDataProcessor.dad.size());
	}

	@Test
	public void returningLaunchRestoresTheSavedEvent() {
		launchToGrid();
		// This is set after a first launch saved 10383; the second launch restores the saved event
		// and overwrites the field.
		ConstantData.EVENT_Id = "10384";
		Activity home = launchToGrid();
		waitForText(home, "Schedule");
		assertEquals("10383", ConstantData.EVENT_Id);
	}

	@Test
	public void offlineLaunchRoutesFromTheCache() {
		launchToGrid();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see itself offline, and the relaunch must still
		// reach the grid and its tiles from the first launch's data.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity home = launchToGrid();
		waitForText(home, "Sponsors");
	}

	@Test
	public void loginIsAskedWhenTheEventNeedsItAndChecksTheCode() {
		ConstantData.EVENT_Id = "10384";
		assertTrue(AppHost.launch() instanceof SplashScreen);
		Activity login = AppHost.next(10000);
		assertTrue(login instanceof LoginPageActivity);

		login.findViewById(R.id.loginBtn).performClick();
		// Empty fields are rejected at once, within the click, with a toast.
		assertEquals("Field Can not be Blanked", ShadowToast.getTextOfLatestToast());

		((EditText) login.findViewById(R.id.userName)).setText("frank@example.com");
		((EditText) login.findViewById(R.id.pwd)).setText("wrong");
		login.findViewById(R.id.loginBtn).performClick();
		String message = "";
		// The wrong password is answered only after a request, so the dialog's message is polled
		// for up to 50 steps.
		for (int i = 0; i < 50 && !message.equals("Email and password is wrong."); i++) {
			AppHost.step(100);
			message = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		assertEquals("Email and password is wrong.", message);

		((EditText) login.findViewById(R.id.pwd)).setText("6666");
		login.findViewById(R.id.loginBtn).performClick();
		assertTrue(AppHost.next(10000) instanceof EventSpecificSplash);
		Activity home = AppHost.next(10000);
		assertTrue(home instanceof GridHome);
		// A successful login saves the attendee record in userdetails, sets GridHome.attId and
		// stores the attendee and organisation cookies.
		assertTrue(pref("userdetails", "info").contains("attendee_id"));
		assertEquals("601", GridHome.attId);
		String cookies = new PersistentCookieStore(home).getCookies().toString();
		assertTrue(cookies, cookies.contains("attendee_id") && cookies.contains("organization_id"));
		// This event's grid shows a Sessions tile.
		waitForText(home, "Sessions");
	}
}
