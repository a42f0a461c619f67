/*
 * An Android screen that shows, edits and saves a text note for one slide of a document, and can
 * share the document's link by email. The note is keyed by event ID, session ID, file name and
 * slide number, all taken from the launching intent. It is stored in a private SQLite database.
 * onCreate must fill these keys before getNoteFromDB runs, because both the load and the save use
 * them as the row's match.
 */
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class PDFNotes extends Activity{
	/**
	 * The event, session, file name and slide fields together pick out one note row; they stay ""
	 * when the intent carries no extras.
	 */
	String path = "",fileName = "",fileURL="", eventID = "",sessionID = "",tableName = "GFiles";
	EditText editNote;
	String slide_no = "";
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pptnotes);
		
		editNote = (EditText)findViewById(R.id.notes_edit);
		
		Bundle extras = getIntent().getExtras();		
		if (extras != null) {
			path = extras.getString("path");
			fileName = extras.getString("fileName");
			fileURL = extras.getString("fileURL");
			eventID = extras.getString("eventID");
			sessionID = extras.getString("sessionID");
			// Bundle.getInt yields 0 for a missing key, so an absent slide number becomes "0"; it
			// is stored as text, so slide 3 matches the row saved as "3".
			slide_no = String.valueOf(extras.getInt("slide_no"));
		}
		
		getNoteFromDB();
		
	}
	
	public void callBack(View view) {
		Intent returnIntent = new Intent();
		// Hands the caller RESULT_CANCELED with an empty intent, so no data is returned.
		setResult(RESULT_CANCELED,returnIntent); 
		finish();
    }
	
	public void callNotesShare(View view) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out " + fileName);
		String str = "<h3>Hi</h3><br><p>Download " + fileName + " from below link.</p>";
		// Html.fromHtml turns the markup into plain text, with the heading and paragraph as
		// separate lines, before the raw fileURL is appended.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(str).toString() + fileURL);
		emailIntent.setType("message/rfc822");		
		startActivity(Intent.createChooser(emailIntent, "Send email using"));
	}
	
	public void callNotesDone(View view) {
		finish();
	}
	
	public void callNotesSave(View view) {
		saveINDB();
	}
	 private void saveINDB() {
			try{				
				SQLiteDatabase mydatabase = openOrCreateDatabase("TorbevoFiles",MODE_PRIVATE,null);
				// Creating the table on each open lets the first save or load work on a fresh
				// install.
				mydatabase.execSQL("CREATE TABLE IF NOT EXISTS "+tableName+" (event_id TEXT, session_id TEXT, file_name TEXT, slide_no TEXT, notes TEXT);");				

					ContentValues values = new ContentValues();
					values.put("event_id", eventID);
					values.put("session_id", sessionID);
					values.put("file_name", fileName);
					values.put("slide_no", slide_no);
					values.put("notes", this.editNote.getText().toString());
					// Update the existing note for this slide, insert a new row if none matched
					int updatedRows = mydatabase.update(tableName, values, "event_id=? AND session_id=? AND file_name=? AND slide_no=?", new String[]{eventID, sessionID, fileName, slide_no});
					// update returns the number of matched rows; zero means this slide has no note
					// yet, so one row is inserted.
					if(updatedRows == 0){
						mydatabase.insert(tableName, null, values);
					}
					if(mydatabase!=null && mydatabase.isOpen())
						mydatabase.close();			
					// The toast is reached only if no step threw; failures are only logged.
					Toast.makeText(this, "Saved successfully.", Toast.LENGTH_SHORT).show();
			}catch(Exception e){
				Log.i("db exce", e.toString());
			}
		}
	 
		/**
		 * Fills the edit box with the stored note for the current keys; if none matches, the box
		 * keeps its layout text, and if several match, the first row returned is used.
		 */
		private void getNoteFromDB() {
			try{				
				SQLiteDatabase mydatabase = openOrCreateDatabase("TorbevoFiles",MODE_PRIVATE,null);
				mydatabase.execSQL("CREATE TABLE IF NOT EXISTS "+tableName+" (event_id TEXT, session_id TEXT, file_name TEXT, slide_no TEXT, notes TEXT);");				

					Cursor cur = mydatabase.query(tableName, new String[]{"notes"}, "event_id=? AND session_id=? AND file_name=? AND slide_no=?", new String[]{eventID, sessionID, fileName, slide_no}, null, null, null);

						if(cur.moveToFirst()){
							editNote.setText(cur.getString(0));
						}
						cur.close();
					
					if(mydatabase!=null && mydatabase.isOpen())
						mydatabase.close();			
			}catch(Exception e){
				Log.i("db exce", e.toString());
			}
		}
}
