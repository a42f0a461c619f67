/*
 * Backs a list of session resources held as mapList entries, one row each with a name and, for
 * URLs whose extension is ppt or pdf, view and download buttons. getView takes the extension from
 * the text after the last dot of the entry's URL and wires both buttons to openFile, with code 1
 * to view and code 2 to download only. openFile downloads ppt and pdf files on a worker thread
 * through Utility.downloadFile, then on the main thread turns the returned code into a toast, an
 * alert or an activity launched on the saved copy. Other types, and pdf on API level 8 or lower,
 * open MapWebActivity with the URL instead.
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

public class SessionsLinkAdapter extends BaseAdapter {

	private Activity activity;
	
	/**
	 * Static, so each new adapter replaces the inflater that every instance uses.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	Filter filter;
	/**
	 * Passed to downloadFile and the viewers, and appended after "-" to the saved file's name.
	 */
	String mSessionID = "";
	List<mapList> alist;
	public SessionsLinkAdapter(Activity a, String[] d, List<mapList> mapSessionList,String sess_id) {
		activity = a;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		alist=mapSessionList;
		mSessionID = sess_id;

	}

	@Override
	public int getCount() {
		return alist.size();
	}

	@Override
	public Object getItem(int position) {
		return alist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Written by each download thread and read back in the runnable it posts: 0 means no sdcard, 1
	 * or 2 a file is available, 3 a load failure and 4 no connection; any other value shows
	 * nothing.
	 */
	int resultCode;
	/**
	 * Created with the adapter, so posted results run on the thread that built it, where toasts
	 * and dialogs are shown.
	 */
	Handler handler = new Handler();
		
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi = convertView;

		ViewHolder holder;

		// Only new rows are inflated; recycled rows reuse their ViewHolder, but the three buttons
		// are looked up again on every call.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.resource_link, null);

			holder = new ViewHolder();
			holder.text = (TextView) vi.findViewById(R.id.map_name);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		holder.text.setText(alist.get(position).getMapName());

		holder.resourceViewbutton = (Button)vi.findViewById(R.id.resourceViewbutton);

		holder.shareDownloadbutton = (Button)vi.findViewById(R.id.shareDownloadbutton);

		holder.resourceDownloadbutton = (Button)vi.findViewById(R.id.resourceDownloadbutton);

		// The share button is hidden on every row.
		holder.shareDownloadbutton.setVisibility(View.GONE);

		String type = "";
		// Takes the text after the last dot, so a URL ending "talk.pdf" gives "pdf". With no dot,
		// lastIndexOf returns -1, substring throws, and type stays empty, which hides both
		// buttons.
		try {
			String file_ext = alist.get(position).getMapUrl().substring(alist.get(position).getMapUrl().lastIndexOf("."), alist.get(position).getMapUrl().length());
			Log.e("Url file_ext:-", file_ext);

			type = file_ext.substring(1,file_ext.length());
			Log.e("Url type:-", type);
		} catch (Exception e) {

		}

		// This test ignores case, as openFile's does, so "PDF" shows the buttons and opens as a pdf.
		if (type.equalsIgnoreCase("ppt") || type.equalsIgnoreCase("pdf")) {
			holder.resourceViewbutton.setVisibility(View.VISIBLE);
			holder.resourceDownloadbutton.setVisibility(View.VISIBLE);

		} 
		else {
			holder.resourceViewbutton.setVisibility(View.GONE);
			holder.resourceDownloadbutton.setVisibility(View.GONE);

		}

		// Listeners are set again on every call so a recycled row opens the entry at its current
		// position.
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
	 * Works out the type again from the URL; for downloads, mCode 1 opens the saved copy and mCode
	 * 2 only reports success.
	 */
	public void openFile(int mPosition, final int mCode) {
		final String map_name = alist.get(mPosition).getMapName().trim();
		final String map_url = alist.get(mPosition).getMapUrl().trim();

		map_name.replace(" ", "");

		String file_ext = map_url.substring(map_url.lastIndexOf("."), map_url.length());
		Log.e("Url file_ext:-", file_ext);
		final String type =  file_ext.substring(1, file_ext.length());
		Log.e("Url type:-", type);

		if (type.equalsIgnoreCase("ppt")) {

			final ProgressDialog mProgress = new ProgressDialog(activity);
			mProgress.setMessage("Loading...");
			mProgress.setCancelable(false);
			mProgress.show();

			// The download runs off the main thread, and the progress dialog, which cannot be
			// cancelled, stays up until the posted runnable dismisses it.
			Thread mThread = new Thread() {
				@Override
				public void run() {
					resultCode = Utility.downloadFile(activity, map_name.trim(), map_url.trim(), type,mSessionID);
					handler.post(new Runnable() {
						public void run() {
							try {
								mProgress.dismiss();
							} catch (Exception e) {
							}
							if (resultCode == 0) {
								Toast.makeText(activity, "Please insert a sdcard first.", Toast.LENGTH_SHORT).show();
							} 
							else if (resultCode == 1 || resultCode == 2) {
								if(mCode == 1)
								{
								try {
									// Rebuilds the saved file's name from the text between the
									// last "/" and the last ".", plus "-" and the session id: a
									// URL ending "/files/deck.ppt" with session 42 gives
									// "deck-42", opened at /sdcard/BASE_FOLDER/deck-42.ppt.
									String fName = map_url.substring(map_url.lastIndexOf("/") + 1,map_url.lastIndexOf("."))+"-"+mSessionID;
									
									Intent mapIntent = new Intent(activity,com.obrotia.poiandroid.MainActivity.class);
									mapIntent.putExtra("path", "/sdcard/"+ConstantData.BASE_FOLDER+"/" + fName + "."+type);
									mapIntent.putExtra("fileName", fName);
									mapIntent.putExtra("fileURL", map_url);
									mapIntent.putExtra("eventID", ConstantData.EVENT_Id);
									mapIntent.putExtra("sessionID", mSessionID);
									activity.startActivity(mapIntent);
								} catch (Exception e) {
									Toast.makeText(activity, "Unable to load file", Toast.LENGTH_SHORT).show();
								}
								}
								else
								{
									Toast.makeText(activity, "File Downloaded Successfully ", Toast.LENGTH_SHORT).show();
								}
							} 
							else if (resultCode == 3) {
								Toast.makeText(activity, "Unable to load file",Toast.LENGTH_SHORT).show();
							} 
							else if (resultCode == 4) {
								AlertDialog.Builder b = new AlertDialog.Builder(activity);
								b.setTitle("Connection Unavailable");
								b.setMessage("Some features of app may not work.");
								b.setPositiveButton(activity.getString(R.string.ok),new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {

									}
								});
								b.show();
							}
						}
					});
				}
			};
			mThread.start();
		} 
		else if (type.equalsIgnoreCase("pdf")) {

			// On API level 8 or lower the pdf is not downloaded and its URL is shown in
			// MapWebActivity.
			if (Build.VERSION.SDK_INT <= 8) {
				String mapparam_id = "";
				try {
					// Takes the text after the last "=", so a URL ending "?id=17" gives "17"; with
					// no "=", lastIndexOf is -1 and the whole URL is used.
					mapparam_id = map_url.substring(map_url.lastIndexOf("=") + 1, map_url.length()).toString();
				} catch (Exception e1) {
				}
				Intent mapIntent = new Intent(activity,
						MapWebActivity.class);
				mapIntent.putExtra("name", map_name);
				mapIntent.putExtra("mapUrl", map_url);
				mapIntent.putExtra("MapParamId", mapparam_id);
				mapIntent.putExtra("mapintractive", alist.get(mPosition).getMapInteractive());
				// The static flag is set before the activity starts so MapWebActivity can read it.
				MapWebActivity.Ismap = true;
				activity.startActivity(mapIntent);

			} else {

				final ProgressDialog mProgress = new ProgressDialog(activity);
				mProgress.setMessage("Loading...");
				mProgress.setCancelable(false);
				mProgress.show();

				Thread mThread = new Thread() {
					@Override
					public void run() {
						resultCode = Utility.downloadFile(activity, map_name.trim(), map_url.trim(), type,mSessionID);
						handler.post(new Runnable() {
							public void run() {
								try {
									mProgress.dismiss();
								} catch (Exception e) {
								}

								if (resultCode == 0) {
									Toast.makeText(activity,"Please insert a sdcard first.",
											Toast.LENGTH_SHORT).show();
								} 

								else if (resultCode == 1 || resultCode == 2) {
									if(mCode == 1)
									{
									try {
										// Builds the same path as the download's file name and
										// passes it both as the intent's data Uri and as the
										// "path" extra.
										String fName = map_url.substring(map_url.lastIndexOf("/")+ 1, map_url.lastIndexOf(".")) +"-"+mSessionID;
										File f = new File("/sdcard/"+ConstantData.BASE_FOLDER+"/" + fName + "."+type);
										Uri uri = Uri.parse(f.getAbsolutePath());
										Intent intent = new Intent(activity,MuPDFActivity.class);
										intent.setAction(Intent.ACTION_VIEW);
										intent.setData(uri);
										intent.putExtra("path", "/sdcard/"+ConstantData.BASE_FOLDER+"/" + fName + "."+type);
										intent.putExtra("fileName", fName);
										intent.putExtra("fileURL", map_url.trim());
										intent.putExtra("eventID",
												ConstantData.EVENT_Id);
										intent.putExtra("sessionID", mSessionID);
										activity.startActivity(intent);
									} catch (Exception e) {
										Toast.makeText(activity,"Unable to load file",Toast.LENGTH_SHORT).show();
									}
									}
									else
									{
										Toast.makeText(activity,"File Downloaded Successfully",Toast.LENGTH_SHORT).show();
									}
									
								} 
								else if (resultCode == 3) {
									Toast.makeText(activity, "Unable to load file.",Toast.LENGTH_SHORT).show();
								} 

								else if (resultCode == 4) {
									AlertDialog.Builder b = new AlertDialog.Builder(activity);
									b.setTitle("Connection Unavailable");
									b.setMessage("Some features of app may not work.");
									b.setPositiveButton(activity.getString(R.string.ok),new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface arg0,
												int arg1) {

										}
									});
									b.show();
								}
							}
						});
					}
				};
				mThread.start();
			}

		} 
		else {

			// Any other extension opens in MapWebActivity in the same way as the pdf branch for
			// old API levels.
			String mapparam_id ="";
			try {
				mapparam_id = map_url.substring(map_url.lastIndexOf("=") + 1,
						map_url.length()).toString();
			} catch (Exception e) {
				 
			}
			Intent mapIntent = new Intent(activity,
					MapWebActivity.class);
			mapIntent.putExtra("name", map_name);
			mapIntent.putExtra("mapUrl", map_url);
			mapIntent.putExtra("MapParamId", mapparam_id);
			mapIntent.putExtra("mapintractive", alist.get(mPosition).getMapInteractive());
			MapWebActivity.Ismap = true;
			activity.startActivity(mapIntent);

		}
	}

	public static class ViewHolder {
		public TextView text;
		public TextView title;
		public ImageView image;
		public Button resourceViewbutton;
		public Button shareDownloadbutton;
		public Button resourceDownloadbutton;
		
		
	}
}
