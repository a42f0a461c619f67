/*
 * Binds a list of SpeakerData to rows: getView inflates a row, fills the name and title text from
 * the speaker and the first event's settings, and hands the thumbnail to the adapter's
 * ImageLoader, which fetches it off the main thread.
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.R;

import java.util.List;

/**
 * List adapter for speaker rows (the attendee_item layout). Name filtering is delegated to
 * SpeakerHandler.SpeakerNameFilter, so getFilter needs the adapter's Activity to be GridHome.
 */
public class SpeakerLazyAdapter extends BaseAdapter implements Filterable {

	private Activity activity;
	public ImageLoader imageLoader;
	private LayoutInflater inflater;
	List<SpeakerData> slist;
	Filter filter;

	public SpeakerLazyAdapter(Activity a, String[] d, List<SpeakerData> speakers) {
		activity = a;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		slist = speakers;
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

	public Filter getFilter() {
		if (filter == null) {
			// The filter is made once and then returned on every later call.
			filter = new SpeakerHandler(activity).new SpeakerNameFilter();
		}
		return filter;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so the ViewHolder tagged on it is
		// filled but never read back here.
		View vi = inflater.inflate(R.layout.attendee_item, null);
		ViewHolder holder = new ViewHolder();
		holder.text = (TextView) vi.findViewById(R.id.attendee_name);
		holder.title = (TextView) vi.findViewById(R.id.attendee_company_title);
		holder.image = (ImageView) vi.findViewById(R.id.attendee_image);
		vi.setTag(holder);

		SpeakerData speaker = slist.get(position);
		boolean firstLast = true, showImage = true;
		// If the event list is empty or a setting is null, the exception is swallowed and the
		// defaults stand: first name first, images shown.
		try {
			firstLast = GridHome.eventList.get(0).getName_order().equals("firstname_lastname");
			showImage = GridHome.eventList.get(0).getHide_speaker_images().equalsIgnoreCase("n");
		} catch (Exception e) {
		}
		// With first "A" and last "B" this shows "A B" when the name order is firstname_lastname,
		// otherwise "B, A".
		holder.text.setText(firstLast ? speaker.getFirst_name() + " " + speaker.getLast_name() : speaker.getLast_name() + ", " + speaker.getFirst_name());
		String title = speaker.getTitle(), company = speaker.getCompany();
		// The comma appears only when both parts are set: "Chair" and "Board" give "Chair, Board",
		// a lone "Chair" stays "Chair", and neither gives "".
		holder.title.setText(!title.equals("") && !company.equals("") ? title + ", " + company : title + company);

		if (showImage) {
			holder.image.setVisibility(View.VISIBLE);
			// ImageLoader compares this tag with the URL before setting a bitmap, so a late
			// download for another speaker does not land in this view.
			holder.image.setTag(speaker.getImageURL());
			imageLoader.DisplayImage(speaker.getImageURL(), activity, holder.image, null);
		} else {
			holder.image.setVisibility(View.GONE);
		}
		return vi;
	}

	public static class ViewHolder {
		public ImageView image;
		public TextView title;
		public TextView text;
	}
}
