/*
 * Adapter that shows a list of ScheduleData rows, reusing a recycled row view when the list passes
 * one.
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import torbevo.ATA2012.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * List adapter for session rows (the mapsession_adapter_layout layout): the session name and
 * "dd-MMM-yyyy h:mma - h:mma". The String[] argument is not used and may be null.
 */
public class ScheduleLazyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	List<ScheduleData> slist;

	public ScheduleLazyAdapter(Activity a, String[] d, List<ScheduleData> sessions) {
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		slist = sessions;
	}

	public int getCount() {
		return slist.size();
	}

	public Object getItem(int position) {
		return slist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is used as is; both text views are set on every call, so no old text
		// stays behind.
		View vi = convertView != null ? convertView : inflater.inflate(R.layout.mapsession_adapter_layout, null);
		ScheduleData s = slist.get(position);
		((TextView) vi.findViewById(R.id.mapsession_name)).setText(s.getName());
		// Any parse failure, an empty time included, leaves time "", so the row shows no time.
		String time = "";
		try {
			SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The times go to epoch milliseconds and back to strings because getStartHour takes a
			// millis string; a start at 09:00:00 and an end at 10:30:00 give the day, then "9:00AM
			// - 10:30AM".
			long start = in.parse(s.getStart_time()).getTime();
			long end = in.parse(s.getEnd_time()).getTime();
			// The month name of the day part follows the device's default locale, while the hours
			// use Locale.US.
			time = new SimpleDateFormat("dd-MMM-yyyy").format(start) + " " + s.getStartHour(start + "") + " - " + s.getEndHour(end + "");
		} catch (Exception e) {
		}
		((TextView) vi.findViewById(R.id.mapsession_time)).setText(time);
		return vi;
	}
}
