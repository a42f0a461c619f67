/*
 * Binds a list of AttendeesData to attendee_item rows showing the full name, a title and company
 * line, and an optional photo loaded through ImageLoader. Rows are recycled through convertView,
 * with a ViewHolder kept as the row's tag. The name is always written first name then last name.
 * The image switch is read from the first entry of GridHome.eventList, which must be non-empty.
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.content.Context;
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

public class AttendeeInExhibitorLazyAdapter extends BaseAdapter  implements Filterable{

    private Activity activity;
	public ImageLoader imageLoader; 
    /**
     * Static, so all instances share it and each constructor replaces it.
     */
    private static LayoutInflater inflater=null;
    List<AttendeesData> alist;
    
    public AttendeeInExhibitorLazyAdapter(Activity a, String[] d,List<AttendeesData> att_list) {
        activity = a;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
        this.alist=att_list;
    }

    public int getCount() {
        return alist.size();
    }

    public Object getItem(int position) {
        return alist.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    Filter filter;

    @Override
    public Filter getFilter() {
        // Built on the first request and reused after that.
        if (filter == null) {
            filter = new AttendeesHandler(activity).new AttendeeNameFilter();
        }
        return filter;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the view lookups run only
        // for new rows; every field below is set again, so no earlier attendee's text remains.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.attendee_item, null);
    		holder = new ViewHolder();
    		holder.text = (TextView) vi.findViewById(R.id.attendee_name);
    	    holder.title = (TextView) vi.findViewById(R.id.attendee_company_title);	    
    	    holder.image=(ImageView)vi.findViewById(R.id.attendee_image); 
    	    vi.setTag(holder);
        }else{
        holder = (ViewHolder)vi.getTag();        	 
        }
        
        
        Log.e("Attendeeeee HANDLEEEEEEEEEE  ", "ATTENDEDDDDDD HANDLEEEEEE  "+alist.get(position).getFirst_name()+" "+alist.get(position).getLast_name());
        
		// Two spaces separate the names, and the event's name order is not consulted.
		holder.text.setText(alist.get(position).getFirst_name()+"  "+alist.get(position).getLast_name());
        
        String title=alist.get(position).getTitle();
        String company=alist.get(position).getCompany();
        
        // Example: "CEO" and "Acme" give "CEO, Acme"; "CEO" with an empty or null company gives
        // "CEO"; null for both gives "".
        if(company!=null && !company.equals("") && title!=null && !title.equals(""))
        {
        	title=title+", "+company;
        }
        else
        {
        	title=(title==null?"":title)+(company==null?"":company);
        }
        
        
        holder.title.setText(title);
        
        // Only "n", in either case, shows the image; the else branch hides it, so a recycled row
        // shows no earlier photo when images are off.
        if(GridHome.eventList.get(0).getHide_attendee_images().equalsIgnoreCase("n")){
        	holder.image.setVisibility(View.VISIBLE);
        	String imgUrl=alist.get(position).getImage();
	    	holder.image.setTag(imgUrl);
	        imageLoader.DisplayImage(imgUrl, activity, holder.image,null);

	    }else{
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
