/*
 * Tests the exhibitor module: the grid's list grouped by first letter with a side index,
 * filtering, the cached list used offline, the details screen with attendees and website, and
 * links that open a video, a document viewer, a booth image and an interactive hall map saved to
 * storage. It also checks that the banner on the list screens rotates and stops with its screen.
 * openExhibitor and openLink are also used by DocumentTest, so changing how they pick rows affects
 * both classes. goOffline clears the active network for the rest of a test, and the static lists
 * on GridHome are reset or read between steps.
 */
package torbevo.ATA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import standin.AppHost;
import torbevo.ATA2012.data.AttendeesData;
import torbevo.ATA2012.data.BannerData;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.ExhibitorData;
import torbevo.ATA2012.data.Utility;

/** Exhibitors: the list from the grid's tile, the details with attendees and links, maps in MapWebActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorTest {

	@Before
	public void firstInstall() {
		new StartTest().firstInstall();
		// The static attendee list is replaced with an empty one, so the details test counts only
		// the attendees loaded during that test.
		GridHome.attendeeList = new ArrayList<AttendeesData>();
	}

	/** Taps the grid's tile of the module and waits until its screen shows the text. */
	static void openTile(Activity home, String module, String text) {
		StartTest.tapTile(home, module);
		// The module's screen is shown inside the grid activity, so the wait is on home and no new
		// activity is expected.
		StartTest.waitForText(home, text);
	}

	static void goOffline() {
		// Setting the application's active network info to null makes connectivity checks see no
		// network until the test ends.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** The exhibitor's details, reached from the grid's exhibitor list. */
	static Activity openExhibitor(int row) {
		Activity home = StartTest.launchToGrid();
		openTile(home, "exhibitors", "Acme Translation Tools");
		ListView list = (ListView) home.findViewById(R.id.exhibitorList);
		// Row positions include the letter headers: with rows A, Acme Translation Tools, Anchor
		// Language Services, B, and so on, row 1 is the first exhibitor under A.
		list.performItemClick(null, row, row);
		Activity details = AppHost.next(1000);
		assertTrue(details instanceof ExhibitorsDetailsActivity);
		return details;
	}

	/** Taps a row of the details' links list and returns the activity that it starts. */
	static Activity openLink(Activity details, int row) {
		((ListView) details.findViewById(R.id.exhibitor_resoucrec_list)).performItemClick(null, row, row);
		return AppHost.next(10000);
	}

	/** Offline on a first install (nothing cached), opens the module's empty list and searches it. */
	static void searchEmptyList(Activity home, String module) {
		goOffline();
		StartTest.tapTile(home, module);
		// Waits up to 5 s for the filter box to exist, because the module's layout joins the grid
		// only after the tile's handling runs.
		for (int i = 0; i < 50 && home.findViewById(R.id.exhibitor_filter_edtTxt) == null; i++)
			AppHost.step(100);
		((EditText) home.findViewById(R.id.exhibitor_filter_edtTxt)).setText("SOFT");
		// Even with no exhibitors to match, the "Searched Results" heading has to appear.
		StartTest.waitForText(home, "Searched Results");
	}

	@Test
	public void searchingWithNoExhibitorsShowsNoResults() {
		searchEmptyList(StartTest.launchToGrid(), "exhibitors");
	}

	@Test
	public void bannerRotatesOnceAfterARebuildAndStopsWithTheListScreen() {
		GridHome home = (GridHome) StartTest.launchToGrid();
		openTile(home, "exhibitors", "Acme Translation Tools");
		// Message 0 to exhibitorHandler rebuilds the list screen, which restarts the banner; the
		// test then expects exactly one step forward.
		home.exhibitorHandler.sendEmptyMessage(0);
		AppHost.step(100);
		WebView banner = (WebView) home.findViewById(R.id.bannerImageViewId);
		List<String> urls = new ArrayList<String>();
		for (BannerData b : GridHome.BannerListElement)
			urls.add(b.getImage_url());
		int shown = urls.indexOf(shadowOf(banner).getLastLoadedUrl());
		AppHost.step(7000);
		// After one 7000 ms step the next URL in BannerListElement order is shown, wrapping at the
		// end: with three banners and index 2 shown, index 0 is expected.
		assertEquals(urls.get((shown + 1) % urls.size()), shadowOf(banner).getLastLoadedUrl());

		// A separate ExhibitorsListActivity is built directly with the single id "1001" in its
		// "exhibitorList" extra; after it is destroyed, its banner must stay on the same URL
		// through another 7000 ms.
		ActivityController<ExhibitorsListActivity> listed = Robolectric.buildActivity(ExhibitorsListActivity.class,
				new Intent().putStringArrayListExtra("exhibitorList", new ArrayList<String>(Arrays.asList("1001")))).setup();
		AppHost.step(100);
		banner = (WebView) listed.get().findViewById(R.id.bannerImageViewId);
		String url = shadowOf(banner).getLastLoadedUrl();
		listed.destroy();
		AppHost.step(7000);
		assertEquals(url, shadowOf(banner).getLastLoadedUrl());
	}

	@Test
	public void listGroupsByLetterFiltersAndWorksOffline() throws Exception {
		Activity home = StartTest.launchToGrid();
		openTile(home, "exhibitors", "Acme Translation Tools");
		ListView list = (ListView) home.findViewById(R.id.exhibitorList);
		String[] rows = { "A", "Acme Translation Tools", "Anchor Language Services", "B", "Babel Software", "C",
				"Cortex Dictionaries", "D", "Delta Interpreting" };
		// Headers are plain strings and exhibitors are ExhibitorData, so a row is compared by
		// getName() or by itself; five exhibitors and four letters give nine rows and four
		// side-index entries.
		assertEquals(rows.length, list.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			Object row = list.getAdapter().getItem(i);
			assertEquals(rows[i], row instanceof ExhibitorData ? ((ExhibitorData) row).getName() : row);
		}
		assertEquals(4, ((android.view.ViewGroup) home.findViewById(R.id.sideIndex)).getChildCount());

		((EditText) home.findViewById(R.id.exhibitor_filter_edtTxt)).setText("SOFT");
		String shown = StartTest.waitForText(home, "Searched Results");
		// "SOFT" must match "Babel Software" whatever the case, and must leave out the exhibitors
		// whose names lack it.
		assertTrue(shown.contains("Babel Software") && !shown.contains("Acme"));
		ListView found = (ListView) home.findViewById(R.id.exhibitorSearchList);
		// Row 1 of the search list is expected to open the details of exhibitor 1003.
		found.performItemClick(null, 1, 1);
		Intent started = AppHost.step(100);
		assertEquals(ExhibitorsDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1003", started.getStringExtra("Exhibitor_id"));

		SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("torbevo07.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Opening the list once writes one EXHIBITOR_LIST_VIEW row; the loop below then waits for
		// EXB_INFO_EVENT_DATA to hold rows for event 10383, so the offline part has a cache to
		// read.
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "V_REP", "action=?", new String[] { "EXHIBITOR_LIST_VIEW" }));
		for (int i = 0; i < 50 && DatabaseUtils.queryNumEntries(db, "EXB_INFO_EVENT_DATA", "event_id=10383") == 0; i++)
			AppHost.step(100);
		db.close();

		// Offline, the list comes from the cache.
		goOffline();
		// The static list is emptied before the offline relaunch, so the five entries counted
		// afterwards must come from the offline load.
		GridHome.exhibitorList = new ArrayList<ExhibitorData>();
		home = StartTest.launchToGrid();
		openTile(home, "exhibitors", "Anchor Language Services");
		assertEquals(5, GridHome.exhibitorList.size());
	}

	@Test
	public void detailsShowTheExhibitorItsAttendeesAndWebsite() {
		Activity details = openExhibitor(1);
		String shown = StartTest.waitForText(details, "Alice  Anders");
		for (String s : new String[] { "Acme Translation Tools", "Booth 101", "Demos every hour.", "Bob  Baker", "Product Brochure" })
			assertTrue(shown, shown.contains(s));
		assertFalse(shown, shown.contains("Carla"));
		// The shared attendee list must hold more entries than the two rows checked on screen.
		assertTrue(GridHome.attendeeList.size() > 2);

		((ListView) details.findViewById(R.id.attendee_list)).performItemClick(null, 1, 1);
		Intent started = AppHost.step(100);
		assertEquals(AttendeeDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("502", started.getStringExtra("Attendee_id"));

		// The website button opens MapWebActivity, which loads the exhibitor's page in its
		// WebView.
		details.findViewById(R.id.exb_web_btn).performClick();
		Activity web = AppHost.next(1000);
		assertTrue(web instanceof MapWebActivity);
		assertEquals("http://conf.eventserver.example/files/welcome.html",
				shadowOf((WebView) web.findViewById(R.id.mapsimage)).getLastLoadedUrl());
	}

	@Test
	public void youTubeLinkOpensTheVideoAppAndADocumentLinkTheViewerPage() {
		// The exhibitor at list row 8 is the one whose links include a video and a document.
		Activity details = openExhibitor(8);
		StartTest.waitForText(details, "Price List");
		assertTrue(openLink(details, 0) instanceof MapWebActivity);
		// The video link first opens MapWebActivity and then starts an intent with a vnd.youtube:
		// URI and the same id in its VIDEO_ID extra.
		Intent video = AppHost.step(100);
		assertEquals("vnd.youtube:dQw4w9WgXcQ", video.getDataString());
		assertEquals("dQw4w9WgXcQ", video.getStringExtra("VIDEO_ID"));
		// A document link loads the online document viewer's URL with the file's address appended
		// as its url parameter.
		Activity doc = openLink(details, 1);
		assertEquals("http://docs.google.com/viewer?url=http://conf.eventserver.example/files/price-list.doc",
				shadowOf((WebView) doc.findViewById(R.id.mapsimage)).getLastLoadedUrl());
	}

	@Test
	public void imageAndInteractiveMapSavedOnlineShownOfflineOpeningItsExhibitors() {
		// Mounted storage is needed because the hall map's files are saved to external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity details = openExhibitor(1);
		Activity image = openLink(details, 4);
		// The booth image link is shown as an HTML page holding an img tag, passed through
		// loadData instead of loading the image URL directly.
		String page = shadowOf((WebView) image.findViewById(R.id.mapsimage)).getLastLoadData().data;
		assertTrue(page, page.contains("<img src='http://conf.eventserver.example/files/booth.png'"));
		File folder = new File(Environment.getExternalStorageDirectory(), "ATA2013/hallMapFolder");
		// Deleting the folder first makes sure the files checked below were written during this
		// run.
		Utility.deleteRecursive(folder);
		Activity map = openLink(details, 5);
		assertTrue(map instanceof MapWebActivity);
		// Waits up to 5 s for jquery.js to appear, then all five hall map files must be non-empty.
		for (int i = 0; i < 50 && !new File(folder, "jquery.js").exists(); i++)
			AppHost.step(100);
		for (String f : new String[] { "hall.html", "hall.xml", "hall_bg.png", "hall_pin.png", "jquery.js" })
			assertTrue(f, new File(folder, f).length() > 0);

		goOffline();
		map = openLink(details, 5);
		WebView view = (WebView) map.findViewById(R.id.mapsimage);
		// Offline, the same link must load the saved hall.html from the folder, with param set to
		// the exhibitor's id, 1001.
		assertEquals("file://" + folder + "/hall.html?param=1001", shadowOf(view).getLastLoadedUrl());
		// A link whose last path part joins ids with "@" must open a list of just those
		// exhibitors, here including Acme and Cortex but not Babel.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
				"http://conf.eventserver.example/exhibitor/1001@1004@1101");
		Activity listed = AppHost.next(1000);
		String shown = StartTest.waitForText(listed, "Cortex Dictionaries");
		assertTrue(shown, shown.contains("Acme Translation Tools") && !shown.contains("Babel"));
		((ListView) listed.findViewById(R.id.exhibitorList)).performItemClick(null, 1, 1);
		// Row 1 of that list must open the details of exhibitor 1004.
		assertEquals("1004", AppHost.step(100).getStringExtra("Exhibitor_id"));
	}
}
