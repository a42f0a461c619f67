package com.obrotia.poiandroid;

import com.artifex.mupdfdemo.MuPDFActivity;

/**
 * Stands in for the PPT slide viewer (a renderer that cannot run here). It is the same plain
 * stand-in as MuPDFActivity's: the document's name (extra "fileName") and the current slide,
 * Previous/Next, and Notes opening PPTNotes with the extras it got plus "slide_no".
 */
public class MainActivity extends MuPDFActivity {
	@Override
	protected Class<?> notesClass() {
		return PPTNotes.class;
	}
}
