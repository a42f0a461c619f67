package com.artifex.mupdfdemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for MuPDF's PDF viewer (a native renderer that cannot run here). It draws no page:
 * it shows the document's name (extra "fileName", else the file named by the intent data) and
 * the current page, pages with Previous/Next, and its Notes button opens PDFNotes for that page
 * with the extras it was started with plus "slide_no" (the page shown, from 1). The page count
 * is unknown without a renderer, so Next has no end.
 */
public class MuPDFActivity extends Activity {
	int page = 1;
	String name;
	TextView info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		name = getIntent().getStringExtra("fileName");
		Uri data = getIntent().getData();
		if (name == null && data != null)
			name = data.getLastPathSegment();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		info = new TextView(this);
		layout.addView(info);
		String[] labels = { "Previous", "Next", "Notes" };
		for (int i = 0; i < labels.length; i++) {
			final int which = i;
			Button b = new Button(this);
			b.setText(labels[i]);
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (which == 2)
						startActivity(new Intent(MuPDFActivity.this, notesClass())
								.putExtras(getIntent()).putExtra("slide_no", page));
					else
						showPage(Math.max(1, page + (which == 0 ? -1 : 1)));
				}
			});
			layout.addView(b);
		}
		setContentView(layout);
		showPage(1);
	}

	void showPage(int p) {
		page = p;
		info.setText(name + "\nPage " + page);
	}

	/** The notes screen of this viewer's package. */
	protected Class<?> notesClass() {
		return PDFNotes.class;
	}
}
