/*
 * Checks the Event Info screen opened from the grid's tile: the details it shows, the tracking row
 * it writes, its back-to-list button, directions and the map. openEventPage takes every test to
 * that screen after the first-install setup.
 */
package torbevo.ATA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import standin.AppHost;

/** The event info page (HomeHandler) of event 10383, its directions and its map. */
@RunWith(RobolectricTestRunner.class)
public class EventInfoTest {

	@Before
	public void firstInstall() {
		new StartTest().firstInstall();
	}

	/** Taps the grid's tile with this label, as a user does. */
	static void openTile(Activity home, String label) {
		StartTest.tapTile(home, label);
		// The 100 ms step lets the tile's click handling run before callers read the screen.
		AppHost.step(100);
	}

	/** The tracking rows of this action. */
	static long reportRows(Activity screen, String action) {
		// Opens the app's torbevo07.db directly and counts the V_REP rows whose action equals the
		// argument, such as HOME_VIEW.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.getDatabasePath("torbevo07.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		long rows = DatabaseUtils.queryNumEntries(db, "V_REP", "action=?", new String[] { action });
		db.close();
		return rows;
	}

	static Activity openEventPage() {
		Activity home = StartTest.launchToGrid();
		openTile(home, "Event Info");
		StartTest.waitForText(home, "ATA Annual Conference 2013");
		return home;
	}

	@Test
	public void eventPageShowsTheEventsDetails() {
		Activity home = openEventPage();
		String page = AppHost.texts(home);
		// Dates, street line and city line must appear as consecutive lines in the collected
		// screen texts.
		assertTrue(page, page.contains("14-May-2013 - 16-May-2013\n100 N 3rd St\nPhoenix, AZ 85004, USA"));
		assertEquals("http://conf.example/conf/v1/main/files/event.png", home.findViewById(R.id.event_img).getTag());
		WebView description = (WebView) home.findViewById(R.id.event_desc_txt);
		assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.startsWith("Three days of talks"));
		// Opening the page once must write exactly one HOME_VIEW row.
		assertEquals(1, reportRows(home, "HOME_VIEW"));

		home.findViewById(R.id.eventListBtn).performClick();
		// The list button must start GridHome and finish this screen.
		assertEquals(GridHome.class.getName(), AppHost.step(100).getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void directionsOpenTheMapsUrlOfTheAddress() {
		Activity home = openEventPage();
		home.findViewById(R.id.home_dir).performClick();
		Intent maps = AppHost.step(100);
		assertEquals(Intent.ACTION_VIEW, maps.getAction());
		// The two address lines are joined by a space into daddr, and saddr is left empty.
		assertEquals("http://maps.google.com/maps?saddr=&daddr=100 N 3rd St Phoenix, AZ 85004, USA", maps.getDataString());
	}

	@Test
	public void mapShowsTheEventsPosition() {
		Activity home = openEventPage();
		home.findViewById(R.id.home_map).performClick();
		Activity map = AppHost.next(1000);
		assertTrue(map instanceof MapViewFragActivity);
		// The map screen titles the position as the event name, "at", then latitude and longitude.
		StartTest.waitForText(map, "ATA Annual Conference 2013 at 33.4484, -112.074");
		map.findViewById(R.id.map_back_btn).performClick();
		assertTrue(map.isFinishing());
	}
}
