/*
 * Binds a list of ExhibitorData to rows of the item layout, showing each exhibitor's name, its
 * location as the second line and, unless the first event hides exhibitor images, its image
 * through ImageLoader. Rows are recycled through a ViewHolder stored as each row's tag, and
 * filtering is handed to a name filter from ExhibitorHandler.
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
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

public class LazyAdapter extends BaseAdapter implements Filterable {

	private Activity activity;
	public ImageLoader imageLoader;
	/**
	 * Static, so each new adapter replaces the inflater for every instance with one from its own
	 * activity.
	 */
	private static LayoutInflater inflater = null;
	
	Filter filter;
	List<ExhibitorData> alist;

	public LazyAdapter(Activity a, String[] d,List<ExhibitorData> alist) 
	{
		Log.e("Exibbi tor Sizeeeeeeee","fffffffff  "+ alist.size());
		
		activity = a;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		this.alist = alist;
	}
	
	
	@Override
	public int getCount() {

		return alist.size();
	}
	

	@Override
	public Object getItem(int position) 
	{
		Log.i("?????getItem "+position,""+position);
		return alist.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the id, so ids only stay stable while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Log.e("Exibbi tor Sizeeeeeeee","lllllllll  "+ alist.get(position).getName());
		View vi=convertView;
				
		ViewHolder holder; 
		// A new row is inflated, and its views are looked up and given the bold typeface once; a
		// recycled row reuses its holder, so that work is skipped.
		if(convertView==null)
		{
			vi = inflater.inflate(R.layout.item, null);
			
			holder=new ViewHolder();
			
			holder.text=(TextView)vi.findViewById(R.id.text);
			holder.text.setTypeface(ConstantData.typeface, Typeface.BOLD);
			
			holder.booth_txt=(TextView)vi.findViewById(R.id.booth_name);
			holder.booth_txt.setTypeface(ConstantData.typeface, Typeface.BOLD);
			holder.image=(ImageView)vi.findViewById(R.id.image);
			vi.setTag(holder);
		}
		else
			holder=(ViewHolder)vi.getTag();
		
		Log.e("Exibbi tor Sizeeeeeeee","vvvvvvvvvvvv  "+ alist.get(position).getName());
		
		holder.text.setText(alist.get(position).getName());
		// String concatenation accepts any location value, and a null location shows as the text
		// "null".
		holder.booth_txt.setText(""+alist.get(position).getLocation());
		
		// Only the first event's flag is read: "n" in any letter case shows images, and any other
		// value hides them with GONE so the text takes the freed space.
		if(GridHome.eventList.get(0).getHide_exhibitor_images().equalsIgnoreCase("n")){
			holder.image.setVisibility(View.VISIBLE);

		String imageUrl=alist.get(position).getImage(); 
		holder.image.setTag(imageUrl);
		imageLoader.DisplayImage(imageUrl, activity, holder.image,null);
		}else{
			holder.image.setVisibility(View.GONE);
		}
		
		return vi;
	}
	
	@Override
	public Filter getFilter() 
	{
        	// Built once on first request and reused; the filter is an inner class, so it needs a
        	// new ExhibitorHandler created on this activity.
        	if (filter == null) 
        		filter = new ExhibitorHandler(activity).new ExhibitorNameFilter();
        
        	return filter;
	}
	
	
	public static class ViewHolder
	{
		public TextView text,booth_txt;
		public ImageView image;

	}
		
}
