/*
 * Binds a list of LogisticsData rows to rows that show the entry's name, with View and Download
 * buttons shown only for ppt and pdf URLs. Both buttons call openFile with mCode 1 (view) or 2
 * (download). openFile builds a URL-decoded file name and then sends pdf (on SDK 9 and above) and
 * ppt to Utility.downloadFileThread. pdf on SDK 8 or lower and every other type open
 * MapWebActivity in interactive mode, with MapParamId taken from the text after the last "=".
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import torbevo.ATA2012.MapWebActivity;
import torbevo.ATA2012.R;

import java.net.URLDecoder;
import java.util.List;

// List adapter for logistics entries, with view/download buttons for ppt and pdf files.
class LogisticsListAdapter extends BaseAdapter
{  
    private Activity activity;
  
    /**
     * Static and shared by all instances; each new adapter overwrites it with an inflater from its
     * own activity.
     */
    private static LayoutInflater inflater=null;
    Filter filter;
    public ImageLoader imageLoader;   
    /**
     * Held by reference, so getCount and getItem see later changes to the caller's list once
     * notifyDataSetChanged is called.
     */
    List<LogisticsData> alist;
    String mLogisticID	= "";
    Handler handler 	= new Handler();
    
    public LogisticsListAdapter(Activity a, String[] d, List<LogisticsData> logisticList, String mLogisticID)
    {
    	
        activity = a;
        
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
        imageLoader=new ImageLoader(activity.getApplicationContext());
        alist = logisticList;
        this.mLogisticID	= mLogisticID;

        handler = new Handler();
    }

	
	    public int getCount() {
	        return alist.size();
	    }    
        public Object getItem(int position) {
            return alist.get(position);
        }      
        /**
         * Returns the row position, not the logistics id.
         */
        public long getItemId(int position) {
            return position;
        }    
        public View getView(final int position, View convertView, ViewGroup parent) {
           
        	View vi = convertView;
            ViewHolder holder;
            // Only the name TextView is cached when a row is created; the buttons are looked up
            // again on every bind.
            if(convertView == null)
            {
            	vi = inflater.inflate(R.layout.resource_link, null);
            	holder = new ViewHolder();
            	holder.text = (TextView)vi.findViewById(R.id.map_name);
            	vi.setTag(holder);
            }
            else
            {
            	holder = (ViewHolder)vi.getTag();
            }
           holder.text.setText(alist.get(position).getName());
           holder.resourceViewbutton	= (Button) vi.findViewById(R.id.resourceViewbutton);
           holder.resourceDownloadbutton	= (Button) vi.findViewById(R.id.resourceDownloadbutton); 
           holder.shareDownloadbutton	= (Button) vi.findViewById(R.id.shareDownloadbutton);
           // The share button is hidden on every row.
           holder.shareDownloadbutton.setVisibility(View.GONE);
           
           String type = "";
           try {
			   String map_url	= alist.get(position).getUrl().trim();
			   String file_ext	= map_url.substring(map_url.lastIndexOf("."),map_url.length());
			   Log.e("Url file_ext:-",file_ext);
			   // A URL without a dot throws in the substring, the catch leaves type as "", and
			   // both buttons are hidden.
			   type = file_ext.substring(1,file_ext.length());
		} catch (Exception e) {
		}
           
           // Case is ignored here, as in openFile, which lowercases the type.
           if(type.equalsIgnoreCase("ppt") ||  type.equalsIgnoreCase("pdf"))
           {
        	  holder.resourceViewbutton.setVisibility(View.VISIBLE);  
        	  holder.resourceDownloadbutton.setVisibility(View.VISIBLE);
           }
           else
           {
        	   holder.resourceViewbutton.setVisibility(View.GONE);  
         	   holder.resourceDownloadbutton.setVisibility(View.GONE);
           }
           
           // Listeners are set again on every bind because a recycled row may now show a different
           // position; each one captures this call's final position.
           holder.resourceViewbutton.setOnClickListener(new View.OnClickListener() 
           {
				public void onClick(View v)
				{
					//Value of mCode is "1" for viewing the Files
					int mCode	= 1;
					openFile(position, mCode);
				}
			});
           
           holder.resourceDownloadbutton.setOnClickListener(new View.OnClickListener() 
           {
				public void onClick(View v) 
				{
					//Value of mCode is "2" for downloading the Files
					int mCode	= 2;
					openFile(position, mCode);
				}
			});
       return vi;
    }
       
      
    public void openFile(final int mPosition, final int mCode)
    {
    	String map_name	= alist.get(mPosition).getName().trim();
		String map_url	= alist.get(mPosition).getUrl().trim();
		// Spaces are removed from the display name before it is passed on, so "Floor Plan" becomes
		// "FloorPlan".
		map_name = map_name.replace(" ","");
		String encodedFileName	= alist.get(mPosition).getUrl().trim().substring(alist.get(mPosition).getUrl().trim().lastIndexOf("/")+1,alist.get(mPosition).getUrl().trim().lastIndexOf("."))+"-"+alist.get(mPosition).getLogistics_id();
       
		/* Decode URL-escaped characters in the file name */
		String mFileName= encodedFileName;
        try
        {
        	// Decoding gives "Floor Plan-7". If decoding throws, mFileName keeps the undecoded name.
        	mFileName	= URLDecoder.decode(encodedFileName, "UTF-8");
        }
        catch (Exception e) 
        {
		}
        // Replaces both slash types so a decoded "%2F" cannot add a directory level; for example
        // "a%2Fb" decodes to "a/b" and becomes "a_b".
        mFileName	= mFileName.replace('/', '_').replace('\\', '_');
       
       String file_ext	= map_url.substring(map_url.lastIndexOf("."),map_url.length());
       Log.e("Url file_ext:-",file_ext);
       String type	= file_ext.substring(1,file_ext.length()).toLowerCase();
       Log.e("Url type:-",type);
       
       if(type.equals("pdf"))
       {
    	   // Devices on SDK 8 or lower show the PDF in MapWebActivity instead of downloading it.
    	   if(Build.VERSION.SDK_INT <= 8)
    	   {
    		   String mapparam_id	= "";
    		   try {
    			   mapparam_id = map_url.substring(map_url.lastIndexOf("=")+1,map_url.length()).toString();  
    		   } catch (Exception e) 
    		   {
    		   }
    		   
    		   Intent mapIntent=new Intent(activity, torbevo.ATA2012.MapWebActivity.class);
    		   mapIntent.putExtra("name", map_name);
    		   mapIntent.putExtra("mapUrl",  map_url);
    		   mapIntent.putExtra("MapParamId", mapparam_id);
    		   mapIntent.putExtra("mapintractive", "y");
    		   // Sets the shared Ismap flag before the activity starts, so it is in place when
    		   // MapWebActivity runs.
    		   MapWebActivity.Ismap	= true;
    		   activity.startActivity(mapIntent);
    	   }
    	   else
    	   {
    		   try {
  				Utility.downloadFileThread(activity,map_name.trim(), map_url.trim(), type, alist.get(mPosition).getLogistics_id(), mFileName, mPosition,mCode);
    		   } catch (Exception e) {
			}
		}
       }
       else if(type.equals("ppt"))
       {
    	   try {
    		   Utility.downloadFileThread(activity,map_name.trim(), map_url.trim(), type, alist.get(mPosition).getLogistics_id(), mFileName, mPosition,mCode);
    	   } catch (Exception e) {
		}
       }
       else
       {
    	   String mapparam_id	= "";
		   try {
			   mapparam_id = map_url.substring(map_url.lastIndexOf("=")+1,map_url.length()).toString();  
		   } catch (Exception e) 
		   {
		   }
		   
		   Intent mapIntent=new Intent(activity, torbevo.ATA2012.MapWebActivity.class);
		   mapIntent.putExtra("name", map_name);
		   mapIntent.putExtra("mapUrl",  map_url);
		   mapIntent.putExtra("MapParamId", mapparam_id);
		   mapIntent.putExtra("mapintractive", "y");
		   MapWebActivity.Ismap	= true;
		   activity.startActivity(mapIntent);
       }
    }
 
    /**
     * A per-row cache of views, stored as the row's tag so a recycled row skips the findViewById
     * lookup for its name.
     */
    public static class ViewHolder{
        public TextView text;
        public TextView title;
        public Button resourceViewbutton;
        public Button resourceDownloadbutton;
        public Button shareDownloadbutton;
        public ImageView image;
    }
}
