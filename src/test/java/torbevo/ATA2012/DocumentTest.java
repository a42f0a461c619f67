/*
 * Drives an exhibitor's document and video links through the app under Robolectric: a PDF row is
 * viewed once external storage reports mounted, a PPT row opens the slide viewer, and a video row
 * plays its URL. Each test reaches the exhibitor details through ExhibitorTest.openExhibitor and
 * works the viewers through viewerControl, which finds controls by their child position. Notes are
 * saved, shared through a mail intent and reopened to show they persist; the PPT test also checks
 * that repeated saves leave a single database row for the file.
 */
package torbevo.ATA2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import standin.AppHost;
import torbevo.ATA2012.data.ConstantData;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.artifex.mupdfdemo.PDFNotes;
import com.obrotia.poiandroid.PPTNotes;

/** An exhibitor's documents (downloaded, shown in the viewer stand-in, notes per page) and videos. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

	/**
	 * Runs StartTest's first-install setup before every test, so each test starts from the same
	 * point.
	 */
	@Before
	public void firstInstall() {
		new StartTest().firstInstall();
	}

	/** Taps a button (View or Download) of a row of the details' links list. */
	static void tapLinkButton(Activity details, int row, int button) {
		// The row view is built straight from the adapter with getView(row, null, links), so its
		// button can be clicked whether or not the row is laid out; button is a view id inside the
		// row, such as R.id.resourceViewbutton.
		ListView links = (ListView) details.findViewById(R.id.exhibitor_resoucrec_list);
		links.getAdapter().getView(row, null, links).findViewById(button).performClick();
	}

	/** The viewer stand-in's controls: 0 the name and page, 1 Previous, 2 Next, 3 Notes. */
	static View viewerControl(Activity viewer, int i) {
		// Goes from android.R.id.content to its first child and then to that child's i-th child,
		// so the indices depend on the order in which the viewer adds its controls; reordering
		// them breaks every caller.
		return ((ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
	}

	@Test
	public void pdfIsDownloadedAndViewedAndANoteOnItsPageIsKept() throws Exception {
		// Both target files are deleted first, so the later header read and length check prove
		// that this run downloaded them.
		File pdf = new File("/sdcard/ATA2013/brochure-1001.pdf"), ppt = new File("/sdcard/ATA2013/slides-1001.ppt");
		pdf.delete();
		ppt.delete();
		Activity details = ExhibitorTest.openExhibitor(1);
		StartTest.waitForText(details, "Product Brochure");
		tapLinkButton(details, 0, R.id.resourceViewbutton);
		AppHost.next(1000);
		// The storage state has not been set to mounted yet, so tapping View must stop at this
		// toast without opening a viewer.
		assertEquals("Please insert a sdcard first.", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tapLinkButton(details, 0, R.id.resourceViewbutton);
		// The longer wait leaves room for the download, whose result is checked next through the
		// file's leading %PDF bytes.
		Activity viewer = AppHost.next(10000);
		assertTrue(viewer instanceof MuPDFActivity);
		assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));
		// The title is the file name without its extension, a newline, then the page; control 2
		// (Next) then has to move the viewer to page 2.
		StartTest.waitForText(viewer, "brochure-1001\nPage 1");
		viewerControl(viewer, 2).performClick();
		StartTest.waitForText(viewer, "Page 2");

		// The note is written while page 2 is shown, and reopening Notes on that same page must
		// load it back.
		viewerControl(viewer, 3).performClick();
		Activity notes = AppHost.next(1000);
		assertTrue(notes instanceof PDFNotes);
		((EditText) notes.findViewById(R.id.notes_edit)).setText("Ask about volume pricing");
		notes.findViewById(R.id.notes_save).performClick();
		assertEquals("Saved successfully.", ShadowToast.getTextOfLatestToast());
		notes.findViewById(R.id.share_document).performClick();
		// Share is expected to start an intent that wraps the mail in EXTRA_INTENT, as a chooser
		// does; the subject is "Check out " followed by the file name.
		Intent mail = AppHost.step(100).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Check out brochure-1001", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The notes screen is closed and reopened from the viewer, so the text can only come back
		// from storage, not from the old screen.
		notes.finish();
		viewerControl(viewer, 3).performClick();
		notes = AppHost.next(1000);
		assertEquals("Ask about volume pricing", ((EditText) notes.findViewById(R.id.notes_edit)).getText().toString());

		// Download only saves the file and says so.
		tapLinkButton(details, 1, R.id.resourceDownloadbutton);
		// Polls in 100 ms steps, at most 50 times (about 5 s), until the success toast appears;
		// each step must start nothing, because Download only saves the file.
		for (int i = 0; i < 50 && !"File Downloaded Successfully".equals(ShadowToast.getTextOfLatestToast()); i++)
			assertNull(AppHost.step(100));
		assertTrue(ppt.length() > 0);
	}

	@Test
	public void pptRowOpensTheSlideViewerAndItsNoteIsUpdatedInPlace() {
		// Storage is marked mounted first; otherwise the link would stop at the sdcard toast, as
		// in the PDF test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity viewer = ExhibitorTest.openLink(ExhibitorTest.openExhibitor(1), 1);
		assertTrue(viewer instanceof com.obrotia.poiandroid.MainActivity);
		StartTest.waitForText(viewer, "slides-1001\nPage 1");
		viewerControl(viewer, 3).performClick();
		Activity notes = AppHost.next(1000);
		assertTrue(notes instanceof PPTNotes);
		EditText edit = (EditText) notes.findViewById(R.id.notes_edit);
		// The note is saved twice for the same file; the row count at the end proves the second
		// save updated the note instead of adding another.
		edit.setText("Pricing");
		notes.findViewById(R.id.notes_save).performClick();
		edit.setText("Pricing and volumes");
		notes.findViewById(R.id.notes_save).performClick();
		assertEquals("Saved successfully.", ShadowToast.getTextOfLatestToast());
		notes.findViewById(R.id.share_document).performClick();
		Intent mail = AppHost.step(100).getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text has to end with the document's server URL.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://conf.eventserver.example/files/slides.ppt"));
		// This time Done closes the notes, and reopening must show the latest saved text, not the
		// first one.
		notes.findViewById(R.id.notes_done).performClick();
		viewerControl(viewer, 3).performClick();
		notes = AppHost.next(1000);
		assertEquals("Pricing and volumes", ((EditText) notes.findViewById(R.id.notes_edit)).getText().toString());
		// Notes live in the "TorbevoFiles" database, table GFiles, keyed by the file name without
		// its extension.
		SQLiteDatabase db = notes.openOrCreateDatabase("TorbevoFiles", Context.MODE_PRIVATE, null);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "GFiles", "file_name='slides-1001'"));
		db.close();
	}

	@Test
	public void videoLinkPlaysItsUrl() {
		Activity video = ExhibitorTest.openLink(ExhibitorTest.openExhibitor(1), 2);
		assertTrue(video instanceof VideoActivity);
		VideoView view = (VideoView) video.findViewById(R.id.videoview);
		// Link row 2 is the video; its VideoView must carry the link's URL unchanged.
		assertEquals("http://conf.eventserver.example/files/demo.mp4", shadowOf(view).getVideoURIString());
		// Calling the prepared listener by hand stands for the media becoming ready; the activity
		// must then start playback, which the shadow records as START.
		shadowOf(view).getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
	}
}
