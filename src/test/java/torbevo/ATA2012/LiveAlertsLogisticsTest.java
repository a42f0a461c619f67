/*
 * Opens the live, alerts, logistics and surveys modules from the grid after a first-install setup
 * and checks what each lists and what a tap on a row starts: a link outside the app, an in-app web
 * page, the PDF viewer, an inline video or a download. The alerts test also returns to the grid to
 * check the unread badge on the alerts tile, and the banner test sends show messages straight to
 * each module's handler. ConstantData.DEVICEID is a static that one test sets, so it is reset
 * after every test; storage and network changes go through Robolectric's shadows.
 */
package torbevo.ATA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torbevo.ATA2012.StartTest.launchToGrid;
import static torbevo.ATA2012.StartTest.waitForText;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.artifex.mupdfdemo.MuPDFActivity;

import standin.AppHost;
import torbevo.ATA2012.data.AlertHandler;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.InteractiveMapActivtiy;
import torbevo.ATA2012.data.LiveHandler;
import torbevo.ATA2012.data.LogisticsHandler;

/** Live updates, alerts, logistics and surveys, from their tiles on the grid. */
@RunWith(RobolectricTestRunner.class)
public class LiveAlertsLogisticsTest {
	/**
	 * Prefix for the expected page, video and banner urls below.
	 */
	static final String FILES = "http://conf.eventserver.example/files/";

	@Before
	public void firstInstall() {
		new StartTest().firstInstall();
	}

	@After
	public void sharedDevice() {
		// One test sets its own device id on this static field; clearing it keeps that id from
		// reaching the tests that run after.
		ConstantData.DEVICEID = "";
	}



	static View row(ListView list, String text) {
		// Only laid-out children are scanned, so the row must be on screen; the text must match
		// exactly, and a miss fails with that text.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.alerts_text)).getText().toString().equals(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(text);
	}

	@Test
	public void liveItemsAreListedAndATapOpensTheItem() {
		Activity home = launchToGrid();
		StartTest.tapTile(home, "live");
		waitForText(home, "Keynote live stream");
		ListView list = (ListView) home.findViewById(R.id.liveList);
		// Row 2 leaves the app, so its intent is read from the application shadow; row 3 opens an
		// in-app page.
		list.performItemClick(null, 2, 2);
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("https://linkedin.example/groups/ata", browser.getDataString());
		list.performItemClick(null, 3, 3);
		Activity page = AppHost.next(1000);
		assertTrue(page instanceof InteractiveMapActivtiy);
		// The clock is stepped 300 ms so any posted load has run before the last loaded url is
		// read.
		AppHost.step(300);
		assertEquals(FILES + "live/stream.html", shadowOf((WebView) page.findViewById(R.id.exb_webview)).getLastLoadedUrl());
	}

	@Test
	public void readingAnAlertMarksItOnTheServerAndCountsItOnTheTile() {
		// A device id no other test here uses.
		ConstantData.DEVICEID = "alerts-reader";
		Activity home = launchToGrid();
		StartTest.tapTile(home, "alerts");
		waitForText(home, "The exhibit hall closes at 18:00.");
		ListView list = (ListView) home.findViewById(R.id.alertList);
		// Counts rows whose unread dot is visible before anything is read; the tile's badge must
		// later show one fewer, so with 3 dots the badge must read 2.
		int unread = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			unread += list.getChildAt(i).findViewById(R.id.readUnreadImage).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		View alert = row(list, "The exhibit hall closes at 18:00.");
		alert.performClick();
		// Tapping the alert opens a dialog; its positive button confirms, after which the row's
		// dot must be gone.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.step(500);
		assertEquals(View.GONE, alert.findViewById(R.id.readUnreadImage).getVisibility());

		home.findViewById(R.id.alertBackBtn).performClick();
		// Allows up to 10 s for the grid to come back after the back button.
		Activity grid = AppHost.next(10000);
		assertTrue(grid instanceof GridHome);
		GridView tiles = (GridView) grid.findViewById(R.id.gridview);
		int alerts = StartTest.tile(tiles, "alerts");
		waitForText(grid, "Alerts");
		// GridView children are only the laid-out tiles, so the tile's child index is its adapter
		// position minus the first visible position.
		TextView count = (TextView) tiles.getChildAt(alerts - tiles.getFirstVisiblePosition()).findViewById(R.id.alertCount);
		assertTrue(count.isShown());
		assertEquals(String.valueOf(unread - 1), count.getText().toString());
		StartTest.tapTile(grid, "alerts");
		waitForText(grid, "The exhibit hall closes at 18:00.");
		list = (ListView) grid.findViewById(R.id.alertList);
		assertEquals(View.GONE, row(list, "The exhibit hall closes at 18:00.").findViewById(R.id.readUnreadImage).getVisibility());
	}

	@Test
	public void logisticsPdfOpensInTheViewerAndAVideoPlaysInThePage() {
		// Storage is mounted first so the viewer's PDF can be written under BASE_FOLDER, which the
		// file check below relies on.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity home = launchToGrid();
		StartTest.tapTile(home, "logistics");
		waitForText(home, "Venue floor plan");
		ListView list = (ListView) home.findViewById(R.id.logisticsList);
		list.performItemClick(null, 0, 0);
		Activity viewer = AppHost.next(10000);
		assertTrue(viewer instanceof MuPDFActivity);
		waitForText(viewer, "floor-plan-7101");
		assertTrue(new File("/sdcard/" + ConstantData.BASE_FOLDER + "/floor-plan-7101.pdf").isFile());

		// Row 2 plays its video in the same screen; the prepared callback is fired by hand so
		// playback can start under the runner.
		list.performItemClick(null, 2, 2);
		VideoView video = (VideoView) home.findViewById(R.id.videoview);
		assertEquals(FILES + "logistics/welcome.mp4", shadowOf(video).getVideoURIString());
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertTrue(video.isPlaying());
		// The page's back button must restore the very same list view.
		home.findViewById(R.id.exb_webview__back_btn).performClick();
		assertEquals(list, home.findViewById(R.id.logisticsList));
	}

	@Test
	public void theDownloadButtonSaysWhetherTheDocumentWasSaved() {
		Activity home = launchToGrid();
		StartTest.tapTile(home, "logistics");
		waitForText(home, "Shuttle timetable");
		// The download button of the second laid-out row: with storage not mounted its first click
		// must warn, and after mounting the same button must save the file.
		View download = ((ListView) home.findViewById(R.id.logisticsList)).getChildAt(1).findViewById(R.id.resourceDownloadbutton);
		download.performClick();
		waitForToast("Please insert a sdcard first.");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		download.performClick();
		waitForToast("File Downloaded Successfully");
		assertTrue(new File("/sdcard/" + ConstantData.BASE_FOLDER + "/shuttle-timetable-7102.ppt").isFile());
	}

	static void waitForToast(String text) {
		// Polls the latest toast text in 100 ms steps for up to 10 s, then asserts so a timeout
		// reports the text last seen.
		for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			AppHost.step(100);
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSurveyOpensItsPage() {
		Activity home = launchToGrid();
		StartTest.tapTile(home, "surveys");
		waitForText(home, "Keynote survey");
		((ListView) home.findViewById(R.id.surveyList)).performItemClick(null, 1, 1);
		Activity page = AppHost.next(1000);
		assertTrue(page instanceof MapWebActivity);
		assertEquals(FILES + "surveys/keynote.html", shadowOf((WebView) page.findViewById(R.id.mapsimage)).getLastLoadedUrl());
		// The list button takes the module area back to the grid, which shows as frmlayout being
		// the grid view's parent again.
		home.findViewById(R.id.surveyListBtn).performClick();
		assertEquals(home.findViewById(R.id.frmlayout), home.findViewById(R.id.gridview).getParent());
	}

	/** A screen's handler told to show its screen again keeps one banner rotation: one banner per 7 s. */
	@Test
	public void aScreenShownAgainRotatesItsBannersOnce() {
		GridHome home = (GridHome) launchToGrid();
		String[] modules = { "alerts", "live", "logistics" };
		String[] items = { "Lunch is served on the terrace today.", "Keynote live stream", "Hotels" };
		String[] next = { "banner1", "banner3", "banner3" };
		for (int i = 0; i < modules.length; i++) {
			StartTest.tapTile(home, modules[i]);
			waitForText(home, items[i]);
			// The handler is picked by loop index to match modules[i], each built on the grid
			// activity.
			android.os.Handler screen = i == 0 ? new AlertHandler(home) : i == 1 ? new LiveHandler(home) : new LogisticsHandler(home);
			screen.sendEmptyMessage(0);
			AppHost.step(100);
			// Two show messages 100 ms apart, then one 7.1 s step: with a single rotation the
			// banner has moved on once to next[i], while two rotations would have advanced it
			// twice.
			screen.sendEmptyMessage(0);
			AppHost.step(7100);
			// frmlayout is a static field on GridHome, so the banner is looked up there.
			WebView banner = (WebView) GridHome.frmlayout.findViewById(R.id.bannerImageViewId);
			assertEquals(FILES + next[i] + ".png", shadowOf(banner).getLastLoadedUrl());
		}
	}

	@Test
	public void offlineTheCachedListsAreShown() {
		Activity home = launchToGrid();
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		String[] modules = { "live", "alerts", "logistics", "surveys" };
		String[] items = { "Keynote live stream", "Lunch is served on the terrace today.", "Hotels", "Day 1 feedback" };
		for (int i = 0; i < modules.length; i++) {
			StartTest.tapTile(home, modules[i]);
			waitForText(home, items[i]);
		}
		// The first, online pass loads each list; the 500 ms step lets pending work finish before
		// the network is dropped.
		AppHost.step(500);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network reported, the second pass must show the same items as the first.
		shadowOf(cm).setActiveNetworkInfo(null);
		for (int i = 0; i < modules.length; i++) {
			StartTest.tapTile(home, modules[i]);
			waitForText(home, items[i]);
		}
	}
}
