/*
 * Backs a list of an exhibitor's links, where each row shows the link name plus view and download
 * buttons when the URL ends in a ppt or pdf extension. Both buttons call openFile with the row
 * position. openFile derives the file type from the URL again, downloads the file on a worker
 * thread through Utility.downloadFile, and posts back through a Handler to show a toast, a dialog
 * or a viewer activity. Links of other types open in MapWebActivity without a download. The worker
 * writes the shared resultCode field, and the posted runnable reads it when it runs.
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.Toast;

import com.artifex.mupdfdemo.MuPDFActivity;

import torbevo.ATA2012.MapWebActivity;
import torbevo.ATA2012.R;

import java.io.File;
import java.util.List;

public class ExhibitorLinkAdapter extends BaseAdapter 
{
	/**
	 * Static, so every adapter shares the inflater set by the most recent constructor.
	 */
	private static LayoutInflater inflater=null;
	public ImageLoader imageLoader; 
	private Activity activity;
	List<mapList> alist ;
	Filter filter;
    /**
     * Written on the download thread and read later in the runnable posted to the handler.
     */
    int resultCode;
    String mExhibitorID = "";
	/**
	 * Created with the adapter, so posted runnables run on the looper of the thread that built it,
	 * where the toasts, dialogs and activity starts happen.
	 */
	Handler handler = new Handler();
	/**
	 * The link list is held by reference, and getCount and getView read it live; a null list makes
	 * getCount throw.
	 */
	public ExhibitorLinkAdapter(Activity act, String[] items,List<mapList> linkList,String mExhibitorID)
	{
		 
		activity = act;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(activity.getApplicationContext());
		alist = linkList;
		this.mExhibitorID = mExhibitorID; 
	}
 
	public int getCount() 
	{
		return alist.size();
	}
 
	public Object getItem(int position) 
	{
		return alist.get(position);
	}
 
	public long getItemId(int position) 
	{
		return position;
	}
 
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		View vi=convertView;
		ViewHolder holder;
		// Only the name view is cached in the holder; the three buttons are looked up again on
		// every call.
		if(convertView==null) 
		{
			vi = inflater.inflate(R.layout.resource_link, null);
			holder=new ViewHolder();
			holder.text=(TextView)vi.findViewById(R.id.map_name);
			
			vi.setTag(holder);
		}
		else
			holder=(ViewHolder)vi.getTag();
 
		holder.text.setText(alist.get(position).getMapName());
		
		
		holder.resourceViewbutton = (Button)vi.findViewById(R.id.resourceViewbutton);
		holder.shareDownloadbutton = (Button)vi.findViewById(R.id.shareDownloadbutton);
		holder.resourceDownloadbutton = (Button)vi.findViewById(R.id.resourceDownloadbutton);
		holder.shareDownloadbutton.setVisibility(View.GONE);
		String type = "";
		// Takes the text after the last '.', so ".../guide.PDF" gives "PDF". A URL with no '.'
		// throws and leaves type empty. A URL whose only '.' is in the host name yields the rest
		// of the URL. In both cases the buttons are hidden.
		try{

			String map_url = alist.get(position).getMapUrl().trim();
			String file_ext = map_url.substring(map_url.lastIndexOf("."),map_url.length());
			Log.e("Url file_ext:-", file_ext);
			type = file_ext.substring( 1, file_ext.length());
			
		}catch(Exception ee){}
		
		if(type.equalsIgnoreCase("ppt")||type.equalsIgnoreCase("pdf")){
			holder.resourceViewbutton.setVisibility(View.VISIBLE);
			holder.resourceDownloadbutton.setVisibility(View.VISIBLE);
		}
		else{
			holder.resourceViewbutton.setVisibility(View.GONE);
			holder.resourceDownloadbutton.setVisibility(View.GONE);
		}
		// Listeners are set on every bind, so a recycled row opens the position it now shows, not
		// the one it was created for.
		holder.resourceViewbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openFile(position, 1);
				
				
				
			}
		});
		
		holder.resourceDownloadbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openFile(position, 2);
			}
		});
		
		return vi;
	}
	
	/**
	 * mCode 1 downloads the file and then opens it, 2 only downloads it. The type check ignores
	 * case, as the row's buttons do, so "PDF" is downloaded too.
	 */
	public void openFile(int mPosition,final int mCode) {
	
		// Re-derives the type as getView does but without a try block, so a URL with no '.' throws
		// out of this method; the row buttons that call it appear only for ppt or pdf URLs.
		final String map_name = alist.get(mPosition).getMapName().trim();
		final String map_url = alist.get(mPosition).getMapUrl().trim();
		map_name.replace(" ", "");
		String file_ext = map_url.substring(map_url.lastIndexOf("."),map_url.length());
		Log.e("Url file_ext:-", file_ext);
		final String type = file_ext.substring( 1, file_ext.length());
		Log.e("Url type:-", type);
		
		if(type.equalsIgnoreCase("ppt")) 
		{
		  
			// The user cannot cancel the dialog; only the posted runnable dismisses it.
			final ProgressDialog mProgress = new ProgressDialog(activity);
			mProgress.setMessage("Loading...");
			mProgress.setCancelable(false);
			mProgress.show();    
		  
		  
		  
		  new Thread() {
			  public void run() {
				  
				  //first download the file and then display
				        
				  resultCode 	= Utility.downloadFile(activity,map_name.trim(),map_url.trim(),type, mExhibitorID);
					
					// Switches back to the handler's thread for all UI work. Code 0 asks for an SD
					// card, 1 or 2 count as success, 3 reports a failed load, 4 shows a connection
					// dialog, and any other value only dismisses the progress dialog.
					handler.post(new Runnable(){
						
						public void run() {
							
							// Guarded so that a dialog whose window is already gone does not stop
							// the result from being shown.
							try{mProgress.dismiss();}catch(Exception e){}
							if(resultCode == 0)
							{
								Toast.makeText(activity, "Please insert a sdcard first.", Toast.LENGTH_SHORT).show();
							}
							else
							if(resultCode == 1 || resultCode == 2)
							{
								if(mCode == 1){
									try
									{
										// The local path is rebuilt from the URL rather than
										// returned by the download. It takes the text between the
										// last '/' and the last '.', then adds "-" and the
										// exhibitor ID. With ID "42", ".../docs/guide.ppt" gives
										// "guide-42" and a path of /sdcard/, the base folder, then
										// guide-42.ppt.
										String fName = map_url.substring(map_url.lastIndexOf("/")+1,map_url.lastIndexOf("."))+"-"+mExhibitorID;
										// Hands the presentation viewer the file path plus the
										// URL, the event ID and the exhibitor ID, the last under
										// the sessionID key.
										Intent mapIntent = new Intent(activity,com.obrotia.poiandroid.MainActivity.class);
										mapIntent.putExtra("path", new StringBuilder("/sdcard/").append(ConstantData.BASE_FOLDER).append("/").append(fName).append(".").append(type).toString());
										mapIntent.putExtra("fileName", fName);
										mapIntent.putExtra("fileURL",map_url);
										mapIntent.putExtra("eventID",ConstantData.EVENT_Id);
										mapIntent.putExtra("sessionID",mExhibitorID);
										mapIntent.putExtra("appartFromSessions","false");
										activity.startActivity(mapIntent); 
										
									}
									catch(Exception e)
									{
										Toast.makeText(activity, "Unable to load file", Toast.LENGTH_SHORT).show();
									}
							}
								else{
									Toast.makeText(activity, "File Downloaded Successfully", Toast.LENGTH_SHORT).show();
								}
						}
							else
							if(resultCode == 3)
							{
								Toast.makeText(activity, "Unable to load file", Toast.LENGTH_SHORT).show();
							}
							else if(resultCode==4){
								 AlertDialog.Builder b = new AlertDialog.Builder(activity);
							    
								 b.setTitle("Connection Unavailable");
							    b.setMessage("Some features of app may not work.");
							    // The OK button only dismisses the dialog.
							    b.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0, int arg1) {
								          
							    	}
							    });
							    b.show();
							}
						}
						
					});	
				
				 
			  }
		    }.start();
		    } 
		      else if(type.equalsIgnoreCase("pdf")) 
			  {
		    	  
		    	final ProgressDialog mProgress = new ProgressDialog(activity);
		  	    mProgress.setMessage("Loading...");
		  	    mProgress.setCancelable(false);
		  	    mProgress.show();    
		    	  
		    	// On API level 8 or lower the PDF is not downloaded. It opens in MapWebActivity
		    	// whatever mCode is, and the progress dialog is dismissed before the launch.
		    	if (Build.VERSION.SDK_INT <= 8) {

					String mapparam_id = "";
					try {
						// MapParamId is the text after the last '=', so "...?map=7" gives "7";
						// with no '=' the index is -1 and the whole URL is passed.
						mapparam_id = map_url.substring(
								map_url.lastIndexOf("=") + 1, map_url.length())
								.toString();
					} catch (Exception e) {
					}

					Intent mapIntent = new Intent(activity, MapWebActivity.class);

					mapIntent.putExtra("name", map_name);
					mapIntent.putExtra("mapUrl", map_url);
					mapIntent.putExtra("MapParamId", mapparam_id);
					mapIntent.putExtra("mapintractive", "y");
					MapWebActivity.Ismap = true;
					mProgress.dismiss();
					activity.startActivity(mapIntent);
				} else{
					// Same flow as the ppt branch, except that success with mCode 1 opens the PDF
					// viewer.
					new Thread() {
					      public void run() {
					    	  resultCode 	= Utility.downloadFile(activity,map_name.trim(),map_url.trim(),type, mExhibitorID);
								
								handler.post(new Runnable(){
									
									public void run() {
										
										try{mProgress.dismiss();}catch(Exception e){}
										if(resultCode == 0)
										{
											Toast.makeText(activity, "Please insert a sdcard first.", Toast.LENGTH_SHORT).show();
										}
										else
										if(resultCode == 1 || resultCode == 2)
										{
											if(mCode == 1){
												try
												{
													
													String fName = map_url.substring(map_url.lastIndexOf("/")+1,map_url.lastIndexOf("."))+"-"+mExhibitorID;
													// The path goes to the viewer twice: as the intent's
													// data, parsed from the bare absolute path, and as
													// the path extra.
													File f=new File("/sdcard/"+ConstantData.BASE_FOLDER+"/"+fName+"."+type);
													Uri uri = Uri.parse(f.getAbsolutePath());
													Intent intent = new Intent(activity, MuPDFActivity.class);
													intent.setAction(Intent.ACTION_VIEW);
													intent.setData(uri);
													
													intent.putExtra("path","/sdcard/"+ConstantData.BASE_FOLDER+"/"+fName+"."+type);
													intent.putExtra("fileName",fName);
													intent.putExtra("fileURL",map_url.trim());
													intent.putExtra("eventID",ConstantData.EVENT_Id);
													intent.putExtra("sessionID",mExhibitorID);
													intent.putExtra("appartFromSessions","false");
													
													activity.startActivity(intent);
												}
												catch(Exception e)
												{
													Toast.makeText(activity, "Unable to load file", Toast.LENGTH_SHORT).show();
												}
										}
											else{
												Toast.makeText(activity, "File Downloaded Successfully", Toast.LENGTH_SHORT).show();
											}
									}
										else
										if(resultCode == 3)
										{
											Toast.makeText(activity, "Unable to load file.", Toast.LENGTH_SHORT).show();
										}
										else if(resultCode==4){
											 AlertDialog.Builder b = new AlertDialog.Builder(activity);
										    
											 b.setTitle("Connection Unavailable");
										    b.setMessage("Some features of app may not work.");
										    b.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface arg0, int arg1) {
											          
										    	}
										    });
										    b.show();
										}
									}
									
								});	
							
					      }
				    }.start();
				}
			  } 
		    else 
    		{
    			
    			 // Every other type, including an empty one from a URL ending in '.', opens
    			 // MapWebActivity directly with no download and no progress dialog; MapParamId is
    			 // derived as in the old-API PDF branch.
    			 String mapparam_id = "";
				 try {
				    	mapparam_id = map_url.substring(map_url.lastIndexOf("=")+1,map_url.length()).toString();
				} catch (Exception e) {
				}
				 	Intent mapIntent = new Intent(activity,MapWebActivity.class);
				  
					mapIntent.putExtra("name", map_name);
					mapIntent.putExtra("mapUrl", map_url);
					mapIntent.putExtra("MapParamId", mapparam_id);
					mapIntent.putExtra("mapintractive","y");
					MapWebActivity.Ismap = true;
					activity.startActivity(mapIntent); 
    		}
	}
	/**
	 * Holds row view references and is stored as each row's tag; this adapter fills only text and
	 * the three buttons.
	 */
	public static class ViewHolder {
	
		public TextView text;
		public TextView title; 
		public ImageView image;
		public Button resourceViewbutton,shareDownloadbutton,resourceDownloadbutton;
		
	}
}
