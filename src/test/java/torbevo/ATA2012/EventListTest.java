/*
 * Covers switching events from the grid's Switch Event tile, the search box's messages, Back from
 * the event list, About, the login page's forgot-password and registration links, and the rotating
 * banner with its click tracking. tapTile returns the activity a tile starts, search types into
 * the box and fires the search action, expectMessage polls the latest alert dialog, and shownUrl
 * reads the URL loaded by the web page screen. Several tests cut connectivity through the
 * ConnectivityManager shadow or set static fields such as ConstantData.EVENT_Id and
 * GridHome.BannerListElement, and each test begins with the first-install setup.
 */
package torbevo.ATA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import standin.AppHost;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.LiveHandler;
import torbevo.ATA2012.data.Utility;

/** Switching events, About, the web page screen and the banners, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EventListTest {

	@Before
	public void firstInstall() {
		new StartTest().firstInstall();
	}

	/** Taps the grid's tile with the label; returns the activity that it starts. */
	static Activity tapTile(Activity home, String label) {
		StartTest.tapTile(home, label);
		return AppHost.next(1000);
	}

	static void search(Activity list, String text) {
		EditText box = (EditText) list.findViewById(R.id.event_search_edttxt);
		box.setText(text);
		// The search is triggered through the editor action, as the keyboard's search key would,
		// not by the text change alone.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** Runs the app until the latest dialog shows the message, or fails. */
	static void expectMessage(String message) {
		// Polls up to 50 times, 100 ms apart, reading the latest dialog's message; the final
		// assert reports whatever was last shown.
		String shown = "";
		for (int i = 0; i < 50 && !shown.equals(message); i++) {
			AppHost.step(100);
			shown = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		assertEquals(message, shown);
	}

	static String shownUrl(Activity page) {
		// A wrong screen fails here with its own toString as the message, which names the activity
		// actually shown.
		assertTrue(String.valueOf(page), page instanceof SettingClassActivity);
		return shadowOf((WebView) page.findViewById(R.id.message_webview)).getLastLoadedUrl();
	}

	@Test
	public void searchingAndPickingAnEventSwitchesTheAppToIt() {
		Activity list = tapTile(StartTest.launchToGrid(), "Switch Event");
		assertTrue(list instanceof EventList);
		StartTest.waitForText(list, "ATA Annual Conference 2013");
		search(list, "summit");
		// Waits until the unfiltered event has gone, because the filtered rows arrive over later
		// steps; after that only the matching event may remain.
		for (int i = 0; i < 50 && AppHost.texts(list).contains("ATA Annual Conference 2013"); i++) {
			AppHost.step(100);
		}
		String shown = StartTest.waitForText(list, "ATA Members Summit 2013");
		assertFalse(shown, shown.contains("ATA Annual Conference 2013"));
		assertTrue(shown, shown.contains("23-Sep-2013 - 24-Sep-2013, New Orleans"));
		ImageView image = (ImageView) ((ListView) list.findViewById(R.id.lstEvent)).getChildAt(0).findViewById(R.id.eventImage);
		// The row's image is loaded separately from its text, so it gets its own wait of up to 5
		// s.
		for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
			AppHost.step(100);
		}
		assertNotNull(image.getDrawable());
		((ListView) list.findViewById(R.id.lstEvent)).performItemClick(null, 0, 0);
		Activity login = AppHost.next(10000);
		assertTrue(login instanceof LoginPageActivity);

		// Cancelling the login must return to the event list, not switch events.
		login.findViewById(R.id.logincancelBtn).performClick();
		list = AppHost.next(1000);
		assertTrue(list instanceof EventList);
		StartTest.waitForText(list, "ATA Members Summit 2013");
		((ListView) list.findViewById(R.id.lstEvent)).performItemClick(null, 1, 1);
		login = AppHost.next(10000);
		((EditText) login.findViewById(R.id.userName)).setText("frank@example.com");
		((EditText) login.findViewById(R.id.pwd)).setText("6666");
		// This time the login is completed with the event's credentials, and the app must pass
		// through EventSpecificSplash to the new event's grid, where "Other Events" appears.
		login.findViewById(R.id.loginBtn).performClick();
		assertTrue(AppHost.next(10000) instanceof EventSpecificSplash);
		StartTest.waitForText(AppHost.next(10000), "Other Events");

		// The login cookies (set by conf.backend.example) go to the server's other host names too:
		// without an event_id the server answers for the cookie's event.
		String details = Utility.postData(list, "https://conf.eventhost.example/conf/v1/main/eventdetails.php?format=json",
				new ArrayList<org.apache.http.NameValuePair>());
		// An event_id of 10384 in the answer shows that the cookies sent to the other host name
		// belong to the switched event.
		assertTrue(details, details.contains("\"event_id\":\"10384\""));

		StartTest.waitForText(StartTest.launchToGrid(), "Other Events");
		// The static event id stays on the switched event when the app is launched to the grid
		// again.
		assertEquals("10384", ConstantData.EVENT_Id);
	}

	@Test
	public void emptyOrUnmatchedSearchShowsItsMessageAndBackReturnsToTheGrid() {
		Activity list = tapTile(StartTest.launchToGrid(), "Switch Event");
		StartTest.waitForText(list, "ATA Members Summit 2013");
		// A lone space is expected to count as empty input, which means the text is trimmed before
		// the check.
		search(list, " ");
		expectMessage("Please Enter an Event Name!");
		search(list, "no such event");
		expectMessage("No Record Found!");
		// Back from the list must go through the splash to the grid of the current event, not
		// close the app.
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(AppHost.next(1000) instanceof EventSpecificSplash);
		assertTrue(AppHost.next(10000) instanceof GridHome);
	}

	@Test
	public void backAfterEventDetailsThatDidNotComeReturnsToTheSameEvent() {
		Activity list = tapTile(StartTest.launchToGrid(), "Switch Event");
		StartTest.waitForText(list, "ATA Members Summit 2013");
		// Clearing the active network makes the app see no connection, so callEventDetailsApi
		// shows its warning instead of switching.
		shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((EventList) list).callEventDetailsApi();
		expectMessage(" Some features of the app may not be available!");
		// The 500 ms step lets pending work run before Back is pressed, so the test checks Back
		// after the failed call has settled.
		AppHost.step(500);
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(AppHost.next(1000) instanceof EventSpecificSplash);
		assertTrue(AppHost.next(10000) instanceof GridHome);
	}

	@Test
	public void aboutOpensFromItsTileAndItsButtonClosesIt() {
		Activity about = tapTile(StartTest.launchToGrid(), "About");
		assertTrue(about instanceof About);
		// About's button only has to finish the screen; nothing else is checked.
		about.findViewById(R.id.abt_eventListBtn).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void forgotPasswordAndRegistrationLinksOpenTheirPages() {
		// Setting the event id before launch makes the start-up reach that event's login page, and
		// both URLs below carry this id.
		ConstantData.EVENT_Id = "10384";
		AppHost.launch();
		Activity login = AppHost.next(10000);
		View text = login.findViewById(R.id.registerationTextId);
		ViewGroup box = (ViewGroup) text.getParent();
		// The forgot-password control is found as the sibling just before the registration text in
		// their shared parent, so moving either view in the layout breaks this lookup.
		box.getChildAt(box.indexOfChild(text) - 1).performClick();
		Activity page = AppHost.next(1000);
		assertEquals("http://www.events-host.example/events/forgotpassword.php?event_id=10384", shownUrl(page));
		page.findViewById(R.id.web__back_btn).performClick();
		assertTrue(page.isFinishing());

		login.findViewById(R.id.loginRegisterationBtn).performClick();
		assertEquals("http://www.events-host.example/events/register.php?event_id=10384&app=iphone",
				shownUrl(AppHost.next(1000)));
	}

	@Test
	public void bannerTapOpensItsTargetAndEveryLaterTapToo() {
		GridHome home = (GridHome) StartTest.launchToGrid();
		StartTest.waitForText(home, "Schedule");
		// Posting message 0 to a LiveHandler is what shows the grid's banner here; the step lets
		// the handler run.
		new LiveHandler(home).sendEmptyMessage(0);
		AppHost.step(100);
		WebView banner = (WebView) GridHome.frmlayout.findViewById(R.id.bannerImageViewId);
		assertEquals("http://conf.eventserver.example/files/banner1.png", shadowOf(banner).getLastLoadedUrl());
		tap(banner);
		Activity page = AppHost.next(1000);
		assertEquals("http://www.events-host.example/events/register.php?event_id=10383&app=iphone", shownUrl(page));
		// No further activity may be queued, so a single tap must start only one page.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// A link that the banner page tries to load inside its WebView is also expected to open
		// the banner's target page.
		shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, "http://www.events-host.example/events/");
		assertEquals("http://www.events-host.example/events/register.php?event_id=10383&app=iphone", shownUrl(AppHost.next(1000)));
		page.findViewById(R.id.web__back_btn).performClick();

		// One 7000 ms step covers one rotation, so the second banner is shown next and its tap
		// opens its own target.
		AppHost.step(7000);
		assertEquals("http://conf.eventserver.example/files/banner2.png", shadowOf(banner).getLastLoadedUrl());
		tap(banner);
		assertEquals("http://conf.eventserver.example/files/brochure.pdf", shownUrl(AppHost.next(1000)));
		SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("torbevo07.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// After two touch taps and one overridden link load, exactly two AD_CLICK rows must exist.
		assertEquals(2, DatabaseUtils.queryNumEntries(db, "V_REP", "action=?", new String[] { "AD_CLICK" }));
		db.close();

		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no network the grid is relaunched, and the banner list must still hold three
		// entries, the third with a tel: target.
		shadowOf(cm).setActiveNetworkInfo(null);
		home = (GridHome) StartTest.launchToGrid();
		StartTest.waitForText(home, "Schedule");
		assertEquals(3, GridHome.BannerListElement.size());
		assertEquals("tel:5550100", GridHome.BannerListElement.get(2).getGoto_url());
		// Emptying the list and posting message 0 again checks that the banner view is set to GONE
		// when there is nothing to show.
		GridHome.BannerListElement.clear();
		new LiveHandler(home).sendEmptyMessage(0);
		AppHost.step(100);
		assertEquals(View.GONE, GridHome.frmlayout.findViewById(R.id.bannerImageViewId).getVisibility());
	}

	/** A finger down and up on the view. */
	static void tap(View view) {
		// Down at time 0 and up at 10 ms at the same point (1,1), so the pair arrives as a tap
		// rather than a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
	}
}
