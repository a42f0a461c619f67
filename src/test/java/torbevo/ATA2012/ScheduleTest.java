/*
 * Exercises the schedule module: day paging, grouping by track, parent sessions with children, My
 * Schedule behind a login, the save star and the session details page. The tall screen set by the
 * Config qualifier matters because row() searches only laid-out children. Helpers walk a view tree
 * for an exact text, read a background's resource id to tell on from off, answer dialogs matched
 * by message and complete the login page. Saved sessions are checked in the local SQLite table and
 * by posting the show method to the server, and the two tests that save each use an attendee and
 * session of their own.
 */
package torbevo.ATA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import standin.AppHost;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.ScheduleData;
import torbevo.ATA2012.data.SessionDetailsActivity;
import torbevo.ATA2012.data.Utility;

/** The schedule tile, My Schedule and session details, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class ScheduleTest {

	@Before
	public void firstInstall() {
		new StartTest().firstInstall();
	}

	/** Launches to the grid and taps the schedule tile; the first day is shown. */
	static Activity openSchedule() {
		Activity home = StartTest.launchToGrid();
		StartTest.tapTile(home, "schedule");
		StartTest.waitForText(home, "Opening Keynote");
		return home;
	}

	/** The first view under root that shows exactly this text. */
	static View withText(View root, String text) {
		// Depth-first in child order, returning the first exact match, or null when nothing under
		// root matches; buttons count, since Button extends TextView.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The row of a list that holds the session's name. */
	static View row(Activity home, int list, String name) {
		ListView rows = (ListView) home.findViewById(list);
		// Only the list's laid-out children are searched; the error carries every text on screen
		// to show where the session went.
		for (int i = 0; i < rows.getChildCount(); i++)
			if (withText(rows.getChildAt(i), name) != null)
				return rows.getChildAt(i);
		throw new AssertionError(name + " not in " + AppHost.texts(home));
	}

	static int drawn(View v) {
		// The resource id the background drawable was created from, used to tell a button's on
		// image from its off image.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	static void clickDialog(String message, int button) {
		// Dialogs come up after server replies, so this waits up to 5 s for the latest dialog to
		// carry exactly this message; an older dialog still showing keeps the loop waiting. After
		// the click, 300 ms are stepped for the button's handler.
		for (int i = 0; i < 50 && (ShadowAlertDialog.getLatestAlertDialog() == null
				|| !message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))); i++)
			AppHost.step(100);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		AppHost.step(300);
	}

	/** From a login gate: logs in on the login page, which then closes. */
	static void login(String email, String code) {
		// Up to 5 s for the gate to start the login page; the assertion message names whatever
		// started instead.
		Activity login = AppHost.next(5000);
		assertTrue(String.valueOf(login), login instanceof LoginPageActivity);
		((EditText) login.findViewById(R.id.userName)).setText(email);
		((EditText) login.findViewById(R.id.pwd)).setText(code);
		login.findViewById(R.id.loginBtn).performClick();
		for (int i = 0; i < 100 && !login.isFinishing(); i++)
			AppHost.step(100);
		// A login that never finishes fails here, not later.
		assertTrue(login.isFinishing());
	}

	@Test
	public void fullScheduleShowsTheFirstDayThenTheNext() {
		Activity home = openSchedule();
		String day = AppHost.texts(home);
		// The first day must show the keynote's date line, time, place and speakers, and none of
		// the second day's sessions.
		assertTrue(day, day.contains("May 14 , 2013") && day.contains("9:00AM - 10:00AM") && day.contains("Alice Anders")
				&& day.contains("Location : Hall A") && day.contains("David Diaz   Irene Ivanova"));
		assertFalse(day.contains("CAT Tools Hands-on") || day.contains("Legal Interpreting Basics"));
		home.findViewById(R.id.btn_schd_next).performClick();
		day = StartTest.waitForText(home, "Legal Interpreting Basics");
		assertTrue(day.contains("May 15 , 2013") && !day.contains("Opening Keynote"));
		home.findViewById(R.id.btn_schd_prev).performClick();
		StartTest.waitForText(home, "Opening Keynote");

		// Offline, the tile shows the sessions cached in V_SESS.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The list button leaves the schedule, so the keynote must be gone before the module is
		// reopened; otherwise the wait below could pass on the old views.
		home.findViewById(R.id.scheduleEventListBtn).performClick();
		AppHost.step(300);
		assertFalse(AppHost.texts(home).contains("Opening Keynote"));
		((GridHome) home).openModule("schedule");
		StartTest.waitForText(home, "Opening Keynote");
	}

	/** A map's session link, before any tile has loaded the sessions (as after a fresh start). */
	@Test
	public void mapSessionListListsTheMapsSessions() {
		// A new empty list replaces whatever sessions earlier tests left in this static field.
		GridHome.scheduleList = new ArrayList<ScheduleData>();
		WebView hall = (WebView) ExhibitorTest.openLink(ExhibitorTest.openExhibitor(1), 5).findViewById(R.id.mapsimage);
		// The hall page's session link is fed straight to its WebViewClient; it names two
		// sessions, and the list must show those and no others.
		shadowOf(hall).getWebViewClient().shouldOverrideUrlLoading(hall, "http://conf.eventserver.example/session/201@202");
		Activity map = AppHost.next(1000);
		String list = StartTest.waitForText(map, "Translation Tools Workshop");
		assertTrue(list, list.contains("Opening Keynote") && list.contains("14-May-2013 9:00AM - 10:00AM")
				&& !list.contains("Closing Session"));
		ListView rows = (ListView) map.findViewById(R.id.mapsessionlistid);
		// The first row opens that session's details, which must name its speaker.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		StartTest.waitForText(AppHost.next(1000), "Alice Anders");
	}

	@Test
	public void byTrackGroupsTheDayAndTheTrackBarPicksOne() {
		Activity home = openSchedule();
		View byTrack = home.findViewById(R.id.btn_schd_bytrack);
		assertEquals(View.VISIBLE, byTrack.getVisibility());
		byTrack.performClick();
		AppHost.step(300);
		// The by-track button's background switches to its on image.
		assertEquals(R.drawable.by_category_on, drawn(byTrack));
		String day = AppHost.texts(home);
		// Comparing indexes in the screen's text shows each track heading comes before its
		// sessions and the tracks follow one another in order.
		assertTrue(day, day.indexOf("General") < day.indexOf("Opening Keynote")
				&& day.indexOf("Interpreting") < day.indexOf("Medical Interpreting Panel")
				&& day.indexOf("Medical Interpreting Panel") < day.indexOf("Technology"));

		home.findViewById(R.id.trackNameLayoutId).performClick();
		AppHost.step(300);
		// The track chooser is a list inside a dialog; picking position 2 narrows the day to one
		// track, so the keynote must disappear.
		ListView tracks = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.trackList);
		tracks.performItemClick(null, 2, 2);
		day = StartTest.waitForText(home, "Translation Tools Workshop");
		assertFalse(day, day.contains("Opening Keynote"));
	}

	@Test
	public void aParentsPlusButtonShowsAndHidesItsChildren() {
		Activity home = openSchedule();
		// The plus button is the More text inside the parent row; its image shows add while
		// collapsed and minus while expanded.
		View plus = withText(row(home, R.id.schedule_list, "Translation Tools Workshop"), "More");
		assertEquals(R.drawable.add, drawn(plus));
		plus.performClick();
		String day = StartTest.waitForText(home, "CAT Tools Hands-on");
		assertTrue(day.contains("Terminology Management"));
		// Fetched again after expanding rather than reusing the earlier view.
		plus = withText(row(home, R.id.schedule_list, "Translation Tools Workshop"), "More");
		assertEquals(R.drawable.minus, drawn(plus));
		plus.performClick();
		AppHost.step(300);
		assertFalse(AppHost.texts(home).contains("CAT Tools Hands-on"));
	}

	@Test
	public void myScheduleAsksForLoginFirst() {
		Activity home = openSchedule();
		// The first tap meets the login gate; the tap after login opens My Schedule, empty for
		// this attendee.
		home.findViewById(R.id.schedule_my).performClick();
		login("erin@example.com", "5555");
		home.findViewById(R.id.schedule_my).performClick();
		AppHost.step(500);
		assertEquals(R.drawable.my_program_on, drawn(home.findViewById(R.id.schedule_my)));
		StartTest.waitForText(home, "No sessions");
	}

	/** Carla (503) and the closing session (206) are this test's own. */
	@Test
	public void starAddsASessionToMyScheduleAndTheServerAndRemovesIt() {
		Activity home = openSchedule();
		// Two days forward to reach the closing session; the first Save tap only brings up the
		// login gate.
		home.findViewById(R.id.btn_schd_next).performClick();
		AppHost.step(300);
		home.findViewById(R.id.btn_schd_next).performClick();
		StartTest.waitForText(home, "Closing Session");
		withText(row(home, R.id.schedule_list, "Closing Session"), "Save").performClick();
		login("carla@example.com", "3333");

		View star = withText(row(home, R.id.schedule_list, "Closing Session"), "Save");
		star.performClick();
		// A save brings two dialogs in turn: the add confirmation, then a calendar offer, declined
		// here.
		clickDialog("Do you want to add this session to your schedule?", AlertDialog.BUTTON_POSITIVE);
		clickDialog("Add this to your calendar?", AlertDialog.BUTTON_NEGATIVE);
		assertEquals(R.drawable.btn_addtoschedule_on, drawn(star));
		assertEquals("Session added to your schedule.", ShadowToast.getTextOfLatestToast());
		assertTrue(savedOnServer(home).contains("\"206\""));
		// The local table is opened from the database file to count the saved row, then emptied,
		// so My Schedule must take the session from the server.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("torbevo07.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "SCHEDULE_SESSION_DATA", "session_id='206'"));
		db.delete("SCHEDULE_SESSION_DATA", null, null);
		db.close();

		// My Schedule merges the server's saved sessions into the emptied local list.
		home.findViewById(R.id.schedule_my).performClick();
		StartTest.waitForText(home, "Closing Session");
		withText(row(home, R.id.myscheduleList, "Closing Session"), "Save").performClick();
		clickDialog("Do you want to remove this session from your schedule?", AlertDialog.BUTTON_POSITIVE);
		StartTest.waitForText(home, "No sessions");
		assertEquals("Session removed from your schedule.", ShadowToast.getTextOfLatestToast());
		assertFalse(savedOnServer(home).contains("\"206\""));
	}

	/** SessionDetailsActivity: the schedule's session at its "position" extra, or it closes when there is none. */
	@Test
	public void sessionDetailsActivityShowsTheScheduleSessionAtItsPosition() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), SessionDetailsActivity.class);
		GridHome.scheduleList = new ArrayList<ScheduleData>();
		// With an empty schedule list and no position extra the screen must finish at once;
		// opening the schedule then fills the list so position 1 is its second session.
		assertTrue(AppHost.start(open).isFinishing());
		openSchedule();
		Activity details = AppHost.start(open.putExtra("position", 1));
		String page = StartTest.waitForText(details, "Bob Baker");
		assertTrue(page, page.contains("Translation Tools Workshop"));
	}

	static String savedOnServer(Activity home) {
		// Posts the show method for event 10383 through the app's Utility.postData and returns the
		// raw reply text, which tests search for a quoted session id such as "206".
		ArrayList<NameValuePair> show = new ArrayList<NameValuePair>();
		show.add(new BasicNameValuePair("method", "show"));
		show.add(new BasicNameValuePair("event_id", "10383"));
		return Utility.postData(home, "http://conf.example/conf/v1/main/myschedule.php?format=json", show);
	}

	@Test
	public void sessionDetailsShowSpeakersResourcesShareAndNotes() {
		Activity home = openSchedule();
		row(home, R.id.schedule_list, "Opening Keynote").performClick();
		Activity details = AppHost.next(3000);
		assertTrue(String.valueOf(details), details instanceof MapSessionListDetails);
		String page = AppHost.texts(details);
		assertTrue(page, page.contains("14 May,2013, 9:00AM - 10:00AM") && page.contains("Location:Hall A")
				&& page.contains("Alice Anders") && page.contains("Program Chair, Anders Consulting")
				&& page.contains("RESOURCES") && page.contains("Keynote Slides"));

		details.findViewById(R.id.share_social_btn).performClick();
		assertTrue(AppHost.next(1000) instanceof MapSocial);
		// Sharing starts MapSocial, then a chooser; the share text is in the intent carried in the
		// chooser's EXTRA_INTENT.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Attending: Opening Keynote at ATA Annual Conference 2013", share.getStringExtra(Intent.EXTRA_TEXT));

		details.findViewById(R.id.note_social_btn).performClick();
		// Before login, notes start the login page with the note url for session 201 in its mapUrl
		// extra.
		Intent notes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginPageActivity.class.getName(), notes.getComponent().getClassName());
		assertTrue(notes.getStringExtra("mapUrl").contains("note.php?session_id=201"));

		// The page's star: login gate, then add and remove (David, 504, is this test's own).
		View star = details.findViewById(R.id.add_session_btn);
		star.performClick();
		login("david@example.com", "4444");
		star.performClick();
		clickDialog("Do you want to add this session to your schedule?", AlertDialog.BUTTON_POSITIVE);
		clickDialog("Add this to your calendar?", AlertDialog.BUTTON_NEGATIVE);
		assertEquals(R.drawable.btn_addtoschedule_on_detail, drawn(star));
		assertTrue(savedOnServer(home).contains("\"201\""));
		star.performClick();
		// The details page's remove dialog has its own wording, matched exactly.
		clickDialog("Do you want to remove this session to your schedule ?", AlertDialog.BUTTON_POSITIVE);
		// The star turns off only after the removal completes, so this polls up to 5 s.
		for (int i = 0; i < 50 && drawn(star) != R.drawable.btn_addtoschedule_off_detail; i++)
			AppHost.step(100);
		assertEquals(R.drawable.btn_addtoschedule_off_detail, drawn(star));
		assertEquals("Session removed from your schedule.", ShadowToast.getTextOfLatestToast());
		assertFalse(savedOnServer(home).contains("\"201\""));

		// Logged in, the notes open note.php for the session with the login cookie; a speaker opens the speaker.
		details.findViewById(R.id.note_social_btn).performClick();
		// Logged in, notes open an in-app web view with the session id and app flag in the url,
		// sending a cookie that begins with attendee 504's id.
		WebView notePage = (WebView) AppHost.next(1000).findViewById(R.id.mapsimage);
		assertEquals("http://conf.example/conf/v1/main/note.php?session_id=201&app=android", shadowOf(notePage).getLastLoadedUrl());
		assertTrue(shadowOf(notePage).getLastAdditionalHttpHeaders().get("Cookie").startsWith("attendee_id=504;"));
		ListView speakers = (ListView) details.findViewById(R.id.session_speakers_list);
		// The first speaker row opens that speaker's profile text.
		speakers.performItemClick(speakers.getChildAt(0), 0, 0);
		StartTest.waitForText(AppHost.next(1000), "Alice Anders is Program Chair at Anders Consulting.");
	}
}
