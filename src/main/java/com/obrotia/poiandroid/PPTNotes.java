package com.obrotia.poiandroid;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * This class help to Notes Activity
 */
public class PPTNotes extends Activity {
	/**
	 * The note text is loaded from and saved to the database keyed by event, session, file name
	 * and slide number.
	 */
	EditText editNote;

	/* Other Members */
	String path = "", fileName = "", fileURL = "", eventID = "", sessionID = "", tableName = "GFiles", slide_no = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pptnotes);

		editNote = (EditText) findViewById(R.id.notes_edit);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			path = bundle.getString("path");
			fileName = bundle.getString("fileName");
			fileURL = bundle.getString("fileURL");
			eventID = bundle.getString("eventID");
			sessionID = bundle.getString("sessionID");
			// A missing slide number reads as 0. It is kept as text so it matches the TEXT column
			// in the query, so slide 3 is stored as "3".
			slide_no = String.valueOf(bundle.getInt("slide_no"));
		}
		// This must run after the extras are read, because they form the lookup key.
		getNoteFromDB();
	}

	/**
	 * on back to main screen
	 * 
	 * @param v
	 */
	public void callBack(View v) {
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
		finish();
	}

	/**
	 * SHARE the URL link page
	 * 
	 * @param v
	 */
	public void callNotesShare(View v) {

		// The HTML is flattened to plain text, and the URL follows that text directly, with no
		// separator added.
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out " + fileName);

		String data = "<h3>Hi</h3><br><p>Download " + fileName
				+ " from below link.</p>";
		emailIntent.putExtra(
				Intent.EXTRA_TEXT,
				Html.fromHtml(data).toString() + fileURL);

		// The message/rfc822 type limits the chooser to apps that can send email.
		emailIntent.setType("message/rfc822");
		startActivity(Intent.createChooser(emailIntent, "Send email using"));
	}

	/**
	 * on done activity move to main.
	 * 
	 * @param v
	 */
	public void callNotesDone(View v) {
		finish();
	}

	/**
	 * Saving to db notes in db
	 * 
	 * @param v
	 */
	public void callNotesSave(View v) {
		saveINDB();
	}

	/**
	 * Insert Notes into db
	 */
	private void saveINDB() {
		try {

			// This uses the same database and schema as getNoteFromDB, so either method can run
			// first on a fresh install.
			SQLiteDatabase db = openOrCreateDatabase("TorbevoFiles",
					Context.MODE_PRIVATE, null);
			String columns = "event_id TEXT, session_id TEXT, file_name TEXT, slide_no TEXT, notes TEXT"; // DB
			// Columns
			db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " ("
					+ columns + ");");

			ContentValues file_data = new ContentValues(); // inserting values
															// into DB Columns.
			file_data.put("event_id", eventID);
			file_data.put("session_id", sessionID);
			file_data.put("file_name", fileName);
			file_data.put("slide_no", slide_no);
			file_data.put("notes", editNote.getText().toString());

			// The row is updated first and inserted only when no row matched. This keeps one row
			// for each event, session, file and slide.
			int updatedRows = db.update(
					tableName, // UPDATE table member SET field value .
					file_data,
					"event_id=? AND session_id=? AND file_name=? AND slide_no=?",
					new String[] { eventID, sessionID, fileName, slide_no });
			if (updatedRows == 0) {
				db.insert(tableName, null, file_data); // Insert the values in
														// to DB.
			}

			if (db != null && db.isOpen()) {
				db.close();
			}
			Toast.makeText(this, "Saved successfully.", Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			// On failure the exception is only logged. The success toast is skipped and the note
			// stays unsaved.
			Log.i("db exce", e.toString());
		}

	}

	/**
	 * Load the saved note for the current slide.
	 */
	private void getNoteFromDB() {

		try {
			SQLiteDatabase db = openOrCreateDatabase("TorbevoFiles",
					Context.MODE_PRIVATE, null);
			String columns = "event_id TEXT, session_id TEXT, file_name TEXT, slide_no TEXT, notes TEXT"; // DB
			// Columns
			db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " ("
					+ columns + ");");
			// The CREATE above makes sure this query finds a table, even before anything has been
			// saved.
			Cursor cur = db.query(tableName, // Execute SQL Query
					new String[] { "notes" }, // Columns
					"event_id=? AND session_id=? AND file_name=? AND slide_no=?",
					new String[] { eventID, sessionID, fileName, slide_no }, // Arguments
																				// -
																				// Where
																				// clause(Eqls
																				// to
																				// '?')
					null, // Group by
					null, // having
					null); // order by

			// When no row exists, the editor keeps its layout default.
			if (cur.moveToFirst()) {
				editNote.setText(cur.getString(0));
			}
			cur.close();
			if (db != null && db.isOpen()) {
				db.close();
			}
		} catch (Exception e) {
			Log.i("db exce", e.toString());
		}
	}

}
