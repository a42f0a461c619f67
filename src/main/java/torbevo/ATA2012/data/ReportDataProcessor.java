/*
 * Writes tracking rows to a SQLite table: the outer class keeps a Context, OpenHelper creates the
 * table in the shared database, and ReportDataHelper, an inner class built as processor.new
 * ReportDataHelper(context), opens the database and inserts one row.
 */
package torbevo.ATA2012.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Tracking report: one row per tracked action (app launch, screen or item views) in the shared
 * database, table V_REP.
 */
public class ReportDataProcessor {

	private static final int DATABASE_VERSION = 3;
	Context context;

	public ReportDataProcessor(Context context) {
		this.context = context;
	}

	private static class OpenHelper extends SQLiteOpenHelper {
		OpenHelper(Context context) {
			super(context, ConstantData.DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + ConstantData.VERSION_REPORT_TABLE_NAME
					+ " (report_id INTEGER PRIMARY KEY AUTOINCREMENT, attendee_id TEXT, item_id TEXT, action TEXT, event_id TEXT, device_id TEXT, timestamp TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The CREATE statement uses IF NOT EXISTS, so an upgrade keeps the existing table and
			// its rows.
			onCreate(db);
		}
	}

	public class ReportDataHelper {
		private SQLiteDatabase db;

		public ReportDataHelper(Context context) {
			OpenHelper openHelper = new OpenHelper(context);
			db = openHelper.getWritableDatabase();
			// SQLiteOpenHelper runs onCreate only when it creates the database file, so calling it
			// here makes sure the table exists even when that file was made earlier.
			openHelper.onCreate(db);
		}

		/** Stores one tracking row; returns its row id, or -1 on failure. */
		public long insertTrackReportIntoDB(String attendeeId, String itemId, String action, String eventId,
				String deviceId, String timestamp) {
			ContentValues values = new ContentValues();
			values.put("attendee_id", attendeeId);
			values.put("item_id", itemId);
			values.put("action", action);
			values.put("event_id", eventId);
			values.put("device_id", deviceId);
			values.put("timestamp", timestamp);
			try {
				return db.insert(ConstantData.VERSION_REPORT_TABLE_NAME, null, values);
			} finally {
				// The finally closes the database after the insert, so one helper serves a single
				// insert; build a new helper for the next row.
				db.close();
			}
		}
	}
}
