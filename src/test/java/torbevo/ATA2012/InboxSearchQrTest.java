/*
 * Drives the app's inbox, search and QR screens under Robolectric, each test starting from the
 * state StartTest's first-install setup leaves. Inbox tests enter through inbox(), which taps the
 * messages tile, fills the login page, waits for it to finish and resumes the grid so it runs its
 * resume path with the login now stored. Search tests enter through search(), which opens two
 * other modules before the search tile. Threads are found by id in the grid's threadIds list
 * rather than by row, and replies are also checked by reading another attendee's inbox straight
 * from the server.
 */
package torbevo.ATA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.result.MapWebActivityQR;

import standin.AppHost;
import torbevo.ATA2012.data.ConstantData;

/** The messages inbox and its threads, the search across the event, the QR scan. */
@RunWith(RobolectricTestRunner.class)
public class InboxSearchQrTest {

	@Before
	public void firstInstall() {
		new StartTest().firstInstall();
	}


	/** Event 10383's grid; its messages tile asks for a login, and the inbox opens after it. */
	static GridHome inbox(String email, String code) {
		GridHome home = (GridHome) StartTest.launchToGrid();
		StartTest.tapTile(home, "Messages");
		// The tile tap is expected to start the login page; its fields are filled by id without
		// checking the screen's type.
		Activity login = AppHost.next(1000);
		((EditText) login.findViewById(R.id.userName)).setText(email);
		((EditText) login.findViewById(R.id.pwd)).setText(code);
		login.findViewById(R.id.loginBtn).performClick();
		// Polls in 100 ms steps, at most 100 of them, and stops quietly on timeout, so a failed
		// login shows up later as missing inbox text rather than here.
		for (int i = 0; i < 100 && !login.isFinishing(); i++) {
			AppHost.step(100);
		}
		// Resumed by hand once the login page is done, so the grid's resume code runs after the
		// login has been stored.
		home.onResume();
		return home;
	}

	static int drawableOf(ListView list, int row) {
		// Builds a fresh row from the adapter instead of reading a laid-out child, so the icon
		// reflects the adapter's current data even before the list is laid out again; the icon's
		// source resource id tells read from unread.
		View view = list.getAdapter().getView(row, null, list);
		return shadowOf(((ImageView) view.findViewById(R.id.readUnreadImage)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void inboxListsAThreadAndOpeningItMarksItReadOnTheServer() {
		GridHome home = inbox("david@example.com", "4444");
		String shown = StartTest.waitForText(home, "Dinner plans?");
		assertTrue(shown, shown.contains("Carla Chen") && shown.contains("Slides for my talk"));
		ListView list = (ListView) home.findViewById(R.id.messageList);
		// The row index comes from the grid's threadIds list, which the test takes to be in the
		// same order as the list's rows.
		int row = home.threadIds.indexOf("3");
		assertEquals(R.drawable.unread_message, drawableOf(list, row));

		// A null view is allowed here; the row is passed as both position and id.
		list.performItemClick(null, row, row);
		Activity thread = AppHost.next(1000);
		assertTrue(thread instanceof MessagesDetailsActivity);
		StartTest.waitForText(thread, "A few of us are going out after the reception. Join us?");
		thread.onBackPressed();
		for (int i = 0; i < 100 && !thread.isFinishing(); i++) {
			AppHost.step(100);
		}
		home.onResume();
		// The read mark can arrive after the grid resumes, so this waits up to 10 s, looking
		// thread 3's row up again on each pass in case the list was rebuilt in between.
		for (int i = 0; i < 100 && drawableOf(list, home.threadIds.indexOf("3")) != R.drawable.read_message; i++) {
			AppHost.step(100);
		}
		assertEquals(R.drawable.read_message, drawableOf(list, home.threadIds.indexOf("3")));
	}

	@Test
	public void replyFromAThreadReachesTheOtherAttendeesInbox() throws Exception {
		GridHome home = inbox("david@example.com", "4444");
		StartTest.waitForText(home, "Slides for my talk");
		int row = home.threadIds.indexOf("2");
		((ListView) home.findViewById(R.id.messageList)).performItemClick(null, row, row);
		Activity thread = AppHost.next(1000);
		String shown = StartTest.waitForText(thread, "Could you look over my slides before Thursday?");
		assertTrue(shown, shown.contains("Sure, send them over."));
		// The reply control is driven by a touch event rather than a click, so a single
		// ACTION_DOWN is dispatched to it.
		thread.findViewById(R.id.sentId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Activity reply = AppHost.next(1000);
		assertTrue(reply instanceof MessagesReplyActivity);
		((EditText) reply.findViewById(R.id.messageEditTextId)).setText("Here they are, thanks!");
		reply.findViewById(R.id.sendMessageSendBtn).performClick();
		for (int i = 0; i < 100 && !reply.isFinishing(); i++) {
			AppHost.step(100);
		}
		// Bypasses the app and reads attendee 505's inbox from the server with that attendee's
		// cookie; the new reply is expected to be the last entry.
		HttpURLConnection erin = (HttpURLConnection) new URL(ConstantData.SERVER_URL + "messages.php?event_id=10383")
				.openConnection();
		erin.setRequestProperty("Cookie", "attendee_id=505");
		JSONArray inbox = new JSONObject(new String(erin.getInputStream().readAllBytes(), "UTF-8")).getJSONArray("data");
		JSONObject last = inbox.getJSONObject(inbox.length() - 1);
		assertEquals("Here they are, thanks!", last.getString("content"));
		// Joining thread, sender, receiver and read flag with spaces checks all four in one
		// assertion, and a failure prints all four together.
		assertEquals("2 504 505 n", last.getString("thread_id") + " " + last.getString("sender_id") + " "
				+ last.getString("receiver_id") + " " + last.getString("is_read"));
	}

	@Test
	public void aThreadAndItsReplyFieldWorkWithNoLoginNameAndWithTheThreadLost() {
		GridHome home = inbox("david@example.com", "4444");
		StartTest.waitForText(home, "Slides for my talk");
		// No login details stored, so no name is taken from them (the name is unset in a new process).
		home.getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit().remove("info").commit();
		MessagesDetailsActivity.login_name = null;
		int row = home.threadIds.indexOf("2");
		((ListView) home.findViewById(R.id.messageList)).performItemClick(null, row, row);
		Activity thread = AppHost.next(1000);
		thread.findViewById(R.id.sentId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(AppHost.next(1000) instanceof MessagesReplyActivity);

		// Restored in a new process, whose inbox holds no threads: the screen opens empty and its reply field does nothing.
		GridHome.threadMapList.clear();
		// The static flag is set before the screen starts, so the check below shows the reply
		// field stays inert even with it on.
		MessagesDetailsActivity.touchOnMsgReply = true;
		// Started directly with thread 2 and no inbox loaded before it; with threadMapList cleared
		// there are no messages for that thread.
		Activity lost = AppHost.start(new Intent(home, MessagesDetailsActivity.class).putExtra("thread_id", "2"));
		assertEquals(0, ((ListView) lost.findViewById(R.id.messageDetailsList)).getCount());
		lost.findViewById(R.id.sentId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// A null from the step is taken to mean the touch started no screen.
		assertEquals(null, AppHost.step(100));
	}

	/**
	 * Event 10383's grid; its exhibitor and schedule tiles opened first, as a user does, since search
	 * lists what those modules loaded; then the search screen from its tile.
	 */
	static SearchActivity search() {
		GridHome home = (GridHome) StartTest.launchToGrid();
		// Each module is opened, its known item awaited, then left with a Back key sent to the
		// grid, so the grid is in front before the next tile is tapped.
		for (String[] module : new String[][] { { "Exhibitors", "Acme Translation Tools" }, { "Schedule", "Opening Keynote" } }) {
			StartTest.tapTile(home, module[0]);
			StartTest.waitForText(home, module[1]);
			home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		StartTest.tapTile(home, "Search");
		return (SearchActivity) AppHost.next(1000);
	}

	@Test
	public void searchFindsAnExhibitorAndASessionAndOpensOne() {
		SearchActivity search = search();
		// Setting the text alone starts the filter; nothing is submitted.
		search.searchBar.setText("translation tools");
		String shown = StartTest.waitForText(search, "Translation Tools Workshop");
		assertTrue(shown, shown.contains("Exhibitors\nAcme Translation Tools\nBooth 101") && shown.contains("Sessions"));
		ListView list = search.searchList;
		// Rows are rebuilt from the adapter and matched on txt_sc1; rows without that view are
		// skipped, and the click goes to the built row view itself.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(R.id.txt_sc1) != null
					&& ((TextView) row.findViewById(R.id.txt_sc1)).getText().toString().equals("Translation Tools Workshop")) {
				row.performClick();
			}
		}
		// The intent started by the row's click is checked instead of a running screen: its target
		// class and session id.
		Intent opened = AppHost.step(100);
		assertEquals(MapSessionListDetails.class.getName(), opened.getComponent().getClassName());
		assertEquals("202", opened.getStringExtra("session_id"));
	}

	@Test
	public void queryWithNoMatchShowsNoDataAndClearingBringsTheListBack() {
		SearchActivity search = search();
		search.searchBar.setText("zzzz");
		StartTest.waitForText(search, "No data");
		assertEquals(View.GONE, search.searchList.getVisibility());
		search.searchBar.setText("");
		// Clearing the query refilters, so this waits up to 5 s for the no-data view to hide
		// before both visibilities are checked.
		for (int i = 0; i < 50 && search.noData.getVisibility() == View.VISIBLE; i++) {
			AppHost.step(100);
		}
		assertEquals(View.GONE, search.noData.getVisibility());
		assertEquals(View.VISIBLE, search.searchList.getVisibility());
	}

	/** The user types on, so the next pass runs on the worker before the earlier pass is published. */
	@Test
	public void aPassPublishedAfterTheNextRanShowsItsOwnRows() {
		SearchActivity search = search();
		SearchActivity.SearchFilter filter = (SearchActivity.SearchFilter) search.adapter.getFilter();
		// The filter's two halves are called on the test thread, so their order is fixed: the pass
		// for the query runs, then a pass for an empty query, and only then is the first pass's
		// result published.
		var typed = filter.performFiltering("translation tools");
		filter.performFiltering("");
		filter.publishResults("translation tools", typed);
		StartTest.waitForText(search, "Acme Translation Tools");
	}

	@Test
	public void scannedUrlOpensInTheQrWebViewWithTheLoginCookie() {
		// Logging in as attendee 503 stores the login the QR page has to send; Back on the grid
		// then leaves the inbox so the QR tile can be tapped.
		GridHome home = inbox("carla@example.com", "3333");
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		StartTest.tapTile(home, "QR Scan");
		Activity scanner = AppHost.next(1000);
		String page = "http://conf.eventhost.example/files/qr.html";
		((EditText) scanner.findViewById(R.id.contents_text_view)).setText(page);
		scanner.findViewById(R.id.result_button_view).performClick();
		Activity qr = AppHost.next(1000);
		assertTrue(qr instanceof MapWebActivityQR);
		WebView web = (WebView) qr.findViewById(R.id.mapsimage);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
		// The header map is printed on failure; the cookie must begin with the logged-in
		// attendee's id followed by a domain attribute.
		assertTrue(String.valueOf(headers), headers.get("Cookie").startsWith("attendee_id=503; domain="));
	}
}
