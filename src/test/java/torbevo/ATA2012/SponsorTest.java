/*
 * Checks sponsors in two places. The event page of event 10384, reached after a login, lists
 * sponsors under headings and shows a sponsor's info and website inside the home screen. The
 * Sponsors tile of event 10383 lists them grouped by type with a search, and opens a separate
 * details screen. Each test starts from StartTest's reset, drives the app through AppHost and
 * reads screens as text, using helpers from EventInfoTest, ExhibitorTest and StartTest.
 */
package torbevo.ATA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;

import standin.AppHost;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.SponsorData;

/** Sponsors: on the event page of 10384 (no sponsors tile), the sponsor list and a sponsor's details. */
@RunWith(RobolectricTestRunner.class)
public class SponsorTest {

	/**
	 * Resets the shared static app state, as StartTest does before each of its own tests.
	 */
	@Before
	public void firstInstall() {
		new StartTest().firstInstall();
	}

	@Test
	public void sponsorOnTheEventPageShowsItsInfoAndWebsite() {
		ConstantData.EVENT_Id = "10384";
		AppHost.launch();
		Activity login = AppHost.next(10000);
		((EditText) login.findViewById(R.id.userName)).setText("frank@example.com");
		((EditText) login.findViewById(R.id.pwd)).setText("6666");
		login.findViewById(R.id.loginBtn).performClick();
		// This started screen is the event splash and is skipped; the next started activity is the
		// home grid.
		AppHost.next(10000);
		Activity home = AppHost.next(10000);
		EventInfoTest.openTile(home, "Summit Info");
		String page = StartTest.waitForText(home, "Polyglot Partners");
		// Each sponsor name follows its heading, in the order the page lists them.
		assertTrue(page, page.contains("Platinum\nPolyglot Partners\nPartner\nWordsmith Press\nBabel Books"));
		// This event has no sponsors tile on the grid, and GridHome records that in this flag.
		assertFalse(GridHome.isSponsorMenuButton);

		ListView sponsors = (ListView) home.findViewById(R.id.sponsorList);
		// Tapping the first sponsor swaps the page within the home screen rather than starting an
		// activity, so the test keeps reading home.
		sponsors.performItemClick(null, 0, 0);
		StartTest.waitForText(home, "Website");
		assertEquals("Polyglot Partners", ((TextView) home.findViewById(R.id.sponsor_info_name)).getText().toString());
		// The logo loads in the background, so the loop waits up to 50 steps for the ImageView to
		// get a drawable.
		for (int i = 0; i < 50 && ((ImageView) home.findViewById(R.id.sponsor_info_img)).getDrawable() == null; i++) {
			AppHost.step(100);
		}
		assertNotNull(((ImageView) home.findViewById(R.id.sponsor_info_img)).getDrawable());

		home.findViewById(R.id.goToWebSite).performClick();
		AppHost.step(100);
		// The website opens in HomeHandler's WebView, whose last loaded URL the shadow reports.
		assertEquals("http://www.events-host.example/files/sponsors/polyglot.html", shadowOf(HomeHandler.webview).getLastLoadedUrl());
		home.findViewById(R.id.sponsor_web_page_back_btn).performClick();
		// The two back buttons unwind the web page and then the info panel, returning to the
		// sponsor list.
		home.findViewById(R.id.sponsor_info_back_btn).performClick();
		assertNotNull(home.findViewById(R.id.sponsorList));
	}

	@Test
	public void sponsorListGroupsByTypeAndFilters() {
		Activity home = StartTest.launchToGrid();
		EventInfoTest.openTile(home, "Sponsors");
		// Heading rows share the list with sponsors, so positions count both kinds of row.
		String list = StartTest.waitForText(home, "Gold\nAcme Translation Tools\nGold\nLingua Cloud\nGold\nSilver");
		ListView sponsors = (ListView) home.findViewById(R.id.exhibitorList);
		assertEquals("Wordsmith Press", ((SponsorData) sponsors.getItemAtPosition(5)).getName());
		// Opening the list once writes exactly one SPONSOR_LIST_VIEW report row.
		assertEquals(1, EventInfoTest.reportRows(home, "SPONSOR_LIST_VIEW"));

		((EditText) home.findViewById(R.id.exhibitor_filter_edtTxt)).setText("CLOUD");
		list = StartTest.waitForText(home, "Searched Results");
		assertTrue(list, list.contains("Lingua Cloud") && !list.contains("Babel Books"));
		ListView results = (ListView) home.findViewById(R.id.exhibitorSearchList);
		results.performItemClick(null, 1, 1);
		// The search result tap starts the details activity, and its Sponsor_id extra names the
		// sponsor tapped.
		assertEquals("702", AppHost.step(100).getStringExtra("Sponsor_id"));

		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, reopening the list after the back key must still show sponsors,
		// read from what the app stored while online.
		shadowOf(cm).setActiveNetworkInfo(null);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		EventInfoTest.openTile(home, "Sponsors");
		StartTest.waitForText(home, "Lingua Cloud");
	}

	@Test
	public void searchingWithNoSponsorsShowsNoResults() {
		ExhibitorTest.searchEmptyList(StartTest.launchToGrid(), "Sponsors");
	}

	@Test
	public void sponsorDetailsShowTheSponsorItsWebsiteAndBrochure() {
		Activity home = StartTest.launchToGrid();
		EventInfoTest.openTile(home, "Sponsors");
		StartTest.waitForText(home, "Acme Translation Tools");
		((ListView) home.findViewById(R.id.exhibitorList)).performItemClick(null, 1, 1);
		// Row 1 is Acme Translation Tools, after its heading row, and its details open as a new
		// activity.
		Activity details = AppHost.next(1000);
		String shown = StartTest.waitForText(details, "Sponsor Brochure");
		assertTrue(shown, shown.contains("Acme Translation Tools\nGold\n602-555-0101\nWebsite"));
		assertTrue(shown, shown.contains("Desktop and cloud translation memory tools."));

		details.findViewById(R.id.exb_web_btn).performClick();
		// The website button starts an activity that carries the URL in the mapUrl extra.
		assertEquals("http://www.events-host.example/files/sponsors/acme.html", AppHost.step(100).getStringExtra("mapUrl"));

		// The brochure path lies on external storage, so the test reports storage as mounted
		// before the tap.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ListView links = (ListView) details.findViewById(R.id.exhibitor_resoucrec_list);
		// The resource row is built through the adapter, since the ListView may have laid out
		// none; the view button of row 0 opens the brochure.
		links.getAdapter().getView(0, null, links).findViewById(R.id.resourceViewbutton).performClick();
		Activity viewer = AppHost.next(5000);
		assertTrue(viewer instanceof MuPDFActivity);
		assertEquals("/sdcard/ATA2013/brochure-701.pdf", viewer.getIntent().getStringExtra("path"));
	}
}
