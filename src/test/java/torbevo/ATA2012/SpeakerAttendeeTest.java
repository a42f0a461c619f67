/*
 * Drives the speaker and attendee screens under Robolectric through AppHost, which runs the main
 * looper and hands back each activity the app starts. Each test begins from StartTest's reset of
 * shared static state. It reaches the home grid either directly (event 10383) or after a login
 * (event 10384, via loginToGrid), taps a tile, then works the list, its filter and the details
 * screens. The tests share two helpers: open finds and taps a row by attendee id, and filter types
 * into the search field and waits for the results heading.
 */
package torbevo.ATA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import standin.AppHost;
import torbevo.ATA2012.data.AttendeesData;
import torbevo.ATA2012.data.AttendeesHandler;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.SpeakerData;

/** Speakers and attendees: lists, details, sending a contact, writing a message. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerAttendeeTest {

	/**
	 * Resets the static fields the app keeps between tests (event and organisation ids, image
	 * counter, splash image), so a test does not start from the event a previous test left set.
	 */
	@Before
	public void firstInstall() {
		new StartTest().firstInstall();
	}


	/** Taps the list row of the speaker or attendee with that id; returns the screen it opens. */
	static Activity open(Activity home, String id) {
		// Speakers and attendees are both shown in the list with the exhibitor list id. Rows are
		// SpeakerData or AttendeesData, and any other row fails both instanceof checks and is
		// skipped.
		ListView list = (ListView) home.findViewById(R.id.exhibitorList);
		for (int i = 0; i < list.getCount(); i++) {
			Object row = list.getItemAtPosition(i);
			// && binds tighter than ||, so each cast runs only after its own instanceof check has
			// passed. The loop does not stop at a match, so duplicate ids would each be tapped.
			if (row instanceof SpeakerData && ((SpeakerData) row).getAttendee_id().equals(id)
					|| row instanceof AttendeesData && ((AttendeesData) row).getAttendee_id().equals(id))
				list.performItemClick(null, i, i);
		}
		// Gives the app up to 1000 ms of looper clock to start the details screen, and returns
		// null if no row matched and nothing started.
		return AppHost.next(1000);
	}

	/**
	 * Fills the account's credentials and taps login without waiting; the caller advances the
	 * looper to see the result.
	 */
	static void login(Activity login) {
		((EditText) login.findViewById(R.id.userName)).setText("frank@example.com");
		((EditText) login.findViewById(R.id.pwd)).setText("6666");
		login.findViewById(R.id.loginBtn).performClick();
	}

	/** Event 10384 (attendees for those logged in), logged in as Frank. */
	static Activity loginToGrid() {
		// The id is set before launch so that the launch routes by it. For this event the splash
		// leads to the login page, as StartTest's login test shows.
		ConstantData.EVENT_Id = "10384";
		AppHost.launch();
		// The first screen after the splash is the login page; after the login the event splash
		// comes, then the home grid, each given up to 10 s of clock.
		login(AppHost.next(10000));
		assertTrue(AppHost.next(10000) instanceof EventSpecificSplash);
		return AppHost.next(10000);
	}

	static String filter(Activity home, String text) {
		((EditText) home.findViewById(R.id.exhibitor_filter_edtTxt)).setText(text);
		// The heading appears only once the filter has run, so waiting for it avoids reading the
		// unfiltered list; the returned text is the whole screen.
		return StartTest.waitForText(home, "Searched Results");
	}

	@Test
	public void speakerListGroupsByLetterLeavesHiddenSpeakersOutAndFilters() {
		Activity home = StartTest.launchToGrid();
		StartTest.tapTile(home, "Speakers");
		StartTest.waitForText(home, "Alice Anders");
		// The side index holds one TextView per initial letter, and joining their texts gives the
		// letter sequence.
		LinearLayout index = (LinearLayout) home.findViewById(R.id.sideIndex);
		String letters = "";
		for (int i = 0; i < index.getChildCount(); i++)
			letters += ((TextView) index.getChildAt(i)).getText();
		assertEquals("ABDIM", letters);
		assertEquals(5 + 5, ((ListView) home.findViewById(R.id.exhibitorList)).getCount());
		// Bob Baker matches only through the lowercase k in Baker, so the filter ignores case,
		// while Klein, whose name starts with K, must still be absent.
		String shown = filter(home, "K");
		assertTrue(shown, shown.contains("Bob Baker") && !shown.contains("Klein") && !shown.contains("Alice"));
	}

	@Test
	public void speakerDetailsListTheSpeakersSessions() {
		Activity home = StartTest.launchToGrid();
		StartTest.tapTile(home, "Speakers");
		StartTest.waitForText(home, "Bob Baker");
		// The id is matched against getAttendee_id, so speakers are found by their attendee id.
		Activity details = open(home, "502");
		assertTrue(details instanceof SpeakerDetailsActivity);
		String shown = StartTest.waitForText(details, "Translation Tools Workshop");
		assertTrue(shown, shown.contains("CAT Tools Hands-on") && shown.contains("Baker Labs"));
		((ListView) details.findViewById(R.id.sessionsList)).performItemClick(null, 1, 1);
		// step returns the intent of the activity the tap started without starting it, so only its
		// session_id extra is checked.
		assertEquals("211", AppHost.step(100).getStringExtra("session_id"));

		// The message button: login first, then the message reaches Bob's inbox (Alice and Bob are this test's own).
		details.findViewById(R.id.sendMessageButton).performClick();
		// Sending a message from a speaker's page first opens the login screen, since event 10383
		// reached the grid without a login.
		Activity login = AppHost.next(1000);
		((EditText) login.findViewById(R.id.userName)).setText("alice@example.com");
		((EditText) login.findViewById(R.id.pwd)).setText("1111");
		login.findViewById(R.id.loginBtn).performClick();
		Activity reply = AppHost.next(5000);
		StartTest.waitForText(reply, "To: Bob Baker");
		((EditText) reply.findViewById(R.id.subjectEditTextId)).setText("Your workshop");
		((EditText) reply.findViewById(R.id.messageEditTextId)).setText("May I join late?");
		reply.findViewById(R.id.sendMessageSendBtn).performClick();
		// The reply screen finishes once the send is done, and up to 50 steps of 100 ms are
		// allowed for it.
		for (int i = 0; i < 50 && !reply.isFinishing(); i++)
			AppHost.step(100);
		// Removing the saved login from userdetails logs Alice out, so the inbox below can log in
		// as Bob and find the subject sent to him.
		RuntimeEnvironment.getApplication().getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit().remove("info").commit();
		StartTest.waitForText(InboxSearchQrTest.inbox("bob@example.com", "2222"), "Your workshop");
	}

	@Test
	public void attendeeListWaitsForALoginWhenTheEventAsksForOne() {
		Activity home = loginToGrid();
		// Clearing the login that loginToGrid saved means the Members tile must ask for a login
		// again.
		RuntimeEnvironment.getApplication().getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit().remove("info").commit();
		StartTest.tapTile(home, "Members");
		Activity login = AppHost.next(1000);
		assertTrue(login instanceof LoginPageActivity);
		login(login);
		// The login screen finishes after a successful login, and only then is Members tapped
		// again.
		for (int i = 0; i < 50 && !login.isFinishing(); i++)
			AppHost.step(100);
		StartTest.tapTile(home, "Members");
		StartTest.waitForText(home, "Anders, Alice");
		// Attendees are shown as surname, first name, and the list holds twelve rows.
		assertEquals(6 + 6, ((ListView) home.findViewById(R.id.exhibitorList)).getCount());
		// None of the shown names contains japanese, so a match on Hayashi shows that the filter
		// searches fields other than the name.
		String shown = filter(home, "japanese");
		assertTrue(shown, shown.contains("Hayashi, Hiro") && !shown.contains("Anders"));

		// AttendeesHandler keeps the shown view in a static field and refreshing builds a new one,
		// so the test waits until that reference changes rather than reading text.
		View before = AttendeesHandler.view;
		before.findViewById(R.id.refreshBtnForAttendess).performClick();
		for (int i = 0; i < 50 && AttendeesHandler.view == before; i++)
			AppHost.step(100);
		assertNotSame(before, AttendeesHandler.view);
	}

	@Test
	public void attendeeDetailsSendMyContact() {
		Activity home = loginToGrid();
		StartTest.tapTile(home, "Members");
		StartTest.waitForText(home, "Anders, Alice");
		Activity details = open(home, "611");
		StartTest.waitForText(details, "Ibarra, Ines");
		// For this attendee the message button is hidden, while the contact button stays usable.
		assertEquals(View.GONE, details.findViewById(R.id.sendMessageButton).getVisibility());
		details.findViewById(R.id.contactsButton).performClick();
		String sent = "Your Contact Information Has been Sent successfully !";
		// The contact is sent in the background, so the latest toast is polled for up to 50 steps.
		for (int i = 0; i < 50 && !sent.equals(ShadowToast.getTextOfLatestToast()); i++)
			AppHost.step(100);
		assertEquals(sent, ShadowToast.getTextOfLatestToast());

		// The e-mail and call buttons hand on to the platform.
		details.findViewById(R.id.emailLayoutId).performClick();
		// The e-mail tap starts a chooser whose EXTRA_INTENT holds the send intent carrying the
		// address.
		Intent mail = AppHost.step(100).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("ines@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// home is still the grid, so open can tap another attendee row. The phone tap asks for
		// confirmation in a dialog, and only its positive button places the call.
		open(home, "604").findViewById(R.id.phoneLayoutId).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent call = AppHost.step(100);
		assertEquals(Intent.ACTION_CALL + " tel:555-0104", call.getAction() + " " + call.getDataString());

		// Offline a second tap sends nothing, and the earlier reply is not shown as sent again.
		ExhibitorTest.goOffline();
		// Counting toasts before the tap lets the check tell a new toast apart from the earlier
		// success toast, which is still the latest.
		int toasts = ShadowToast.shownToastCount();
		details.findViewById(R.id.contactsButton).performClick();
		for (int i = 0; i < 10; i++)
			AppHost.step(100);
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void aMessageNeedsItsTextAndIsSentToTheServer() {
		Activity home = loginToGrid();
		StartTest.tapTile(home, "Members");
		StartTest.waitForText(home, "Anders, Alice");
		// Attendee 612's details show a message button, unlike 611's.
		open(home, "612").findViewById(R.id.sendMessageButton).performClick();
		Activity reply = AppHost.next(1000);
		StartTest.waitForText(reply, "To: Jon Jansen");
		reply.findViewById(R.id.sendMessageSendBtn).performClick();
		// An empty subject and message are rejected at once, within the click, with a toast, and
		// the screen stays open.
		assertEquals("Field Can not be Blanked", ShadowToast.getTextOfLatestToast());
		assertFalse(reply.isFinishing());
		((EditText) reply.findViewById(R.id.subjectEditTextId)).setText("Glossary");
		((EditText) reply.findViewById(R.id.messageEditTextId)).setText("Could you share the Dutch glossary?");
		reply.findViewById(R.id.sendMessageSendBtn).performClick();
		for (int i = 0; i < 50 && !reply.isFinishing(); i++)
			AppHost.step(100);
		assertEquals("Your Message Has been Sent successfully !", ShadowToast.getTextOfLatestToast());
	}
}
