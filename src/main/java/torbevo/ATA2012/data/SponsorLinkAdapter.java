/*
 * Feeds one sponsor's links, held as mapList items, to a list view: each row shows the link name
 * and, when the URL ends in a ppt or pdf extension, view and download buttons. Both buttons call
 * openFile with a mode: 1 views the file, 2 only downloads it. For ppt, and for pdf above SDK 8,
 * openFile runs Utility.downloadFile on a worker thread under a progress dialog that cannot be
 * cancelled. It then posts the outcome back through the Handler field, sharing the code in the
 * resultCode field, to show a toast or dialog or to open a viewer activity. Other extensions, and
 * pdf on SDK 8 or lower, open MapWebActivity with the URL and download nothing.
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

/**
 * Lists resource links for one sponsor; each row shows the link name and, for ppt or pdf URLs,
 * view and download buttons.
 */
public class SponsorLinkAdapter extends BaseAdapter {

	/**
	 * Context for the inflater, progress dialogs, toasts and every activity started from a row.
	 */
	private Activity activity;

	public ImageLoader imageLoader;
	/**
	 * Static, so each new adapter replaces the inflater that all instances use.
	 */
	private static LayoutInflater inflater = null;
	Filter filter;
	List<mapList> alist;

	/**
	 * Appended to downloaded file names and sent to the viewers as the sessionID extra.
	 */
	String mSponsorID = "";

	public SponsorLinkAdapter(Activity a, String[] d,
			List<mapList> linkList, String mSponsorID) {
		activity = a;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		// The list is kept as given, so changes the caller makes to it show up in getCount and
		// getView.
		alist = linkList;
		this.mSponsorID = mSponsorID;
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
		// The row id is just the position.
		return position;
	}

	/**
	 * getView fills only text and the three buttons; image and title stay null.
	 */
	public static class ViewHolder {
		public ImageView image;
		public TextView title;
		public TextView text;
		public Button resourceViewbutton;
		public Button shareDownloadbutton;
		public Button resourceDownloadbutton;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		final ViewHolder holder;

		// A new row is inflated only when the list has no recycled view to reuse.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.resource_link, null);
			holder = new ViewHolder();
			holder.text = (TextView) vi.findViewById(R.id.map_name);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();

		}
		holder.text.setText(alist.get(position).getMapName());
		// The buttons are looked up again on every bind, because the holder is built only when a
		// row is first inflated.
		holder.resourceViewbutton = (Button) vi
				.findViewById(R.id.resourceViewbutton);
		holder.shareDownloadbutton = (Button) vi
				.findViewById(R.id.shareDownloadbutton);
		holder.resourceDownloadbutton = (Button) vi
				.findViewById(R.id.resourceDownloadbutton);
		// The share button is hidden on every row.
		holder.shareDownloadbutton.setVisibility(View.GONE);

		// only ppt and pdf resources get the view/download buttons
		String type = "";
		try {
			String mURL = alist.get(position).getMapUrl().trim();
			String file_ext = mURL.substring(mURL.lastIndexOf("."), mURL
					.length());
			Log.e("Url file_ext:-", file_ext);
			type = file_ext.substring(1, file_ext.length());
		} catch (Exception e) {
		}
		// The match here ignores case, as openFile's does, so "PDF" shows the buttons too.
		if (type.equalsIgnoreCase("ppt") || type.equalsIgnoreCase("pdf")) {
			holder.resourceViewbutton.setVisibility(View.VISIBLE);
			holder.resourceDownloadbutton.setVisibility(View.VISIBLE);
		} else {
			holder.resourceViewbutton.setVisibility(View.GONE);
			holder.resourceDownloadbutton.setVisibility(View.GONE);
		}

		// The listeners are replaced on each bind, so a recycled row acts on its current position
		// and not the one it first showed.
		holder.resourceViewbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openFile(position, 1);
			}
		});
		holder.resourceDownloadbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openFile(position,2);
			}
		});
		return vi;
	}
	/**
	 * Created when the adapter is built, so posted runnables run on the looper of that thread; the
	 * worker threads use it to reach dialogs and toasts.
	 */
	Handler handler = new Handler();
	/**
	 * Written by a worker thread and read in the runnable that thread posts.
	 */
	int resultCode;
	
	/*
	 * Opens or downloads the resource at the given position;
	 * mCode 1 views the file, 2 only downloads it
	 */
	public void openFile(int mPosition,final int mCode) {
		final String map_name = alist.get(mPosition).getMapName().trim();
		final String map_url = alist.get(mPosition).getMapUrl().trim();

		// The result of replace is not assigned, so map_name keeps its spaces.
		map_name.replace(" ", "");

		// Same extension logic as getView, but with no catch here: a URL without a dot throws out
		// of openFile.
		String file_ext = map_url
				.substring(map_url.lastIndexOf("."), map_url.length());
		Log.e("Url file_ext:-", file_ext);
		final String type = file_ext.substring(1, file_ext.length());
		Log.e("Url type:-", type);

		// A match in any case; any other type falls through to the web-view branch.
		if(type.equalsIgnoreCase("ppt")){
			// Modal until the posted runnable dismisses it after the download returns.
			final ProgressDialog mProgress = new ProgressDialog(activity);
			mProgress.setMessage("Loading...");
			mProgress.setCancelable(false);
			mProgress.show();
			Thread thread = new Thread() {
				@Override
				public void run() {

					// Runs off the calling thread, because the download blocks until it ends.
					resultCode = Utility.downloadFile(activity, map_name.trim(),
							map_url.trim(), type,mSponsorID);
					// The outcome is handled back on the Handler's thread, where dialogs, toasts
					// and startActivity are used.
					handler.post(new Runnable() {

						@Override
						public void run() {
							try {
								mProgress.dismiss();
							} catch (Exception e) {
							}
							// Codes 1 and 2 are both treated as success; 0 means no sdcard, 3 a
							// load failure, and 4 no connection.
							if (resultCode == 0) {
								Toast.makeText(activity,
										"Please insert a sdcard first.",
										Toast.LENGTH_SHORT).show();
							} else if (resultCode == 1 || resultCode == 2) {

								if(mCode==1){
									try {
										String fName = map_url.substring(
												map_url.lastIndexOf("/") + 1,
												map_url.lastIndexOf(".")).toString()
												+ "-" + mSponsorID;
										
										// The path extra rebuilds the location from the same fName
										// and type used for the download.
										Intent mapIntent = new Intent(activity, com.obrotia.poiandroid.MainActivity.class);
										mapIntent
												.putExtra(
														"path",
														"/sdcard/" + ConstantData.BASE_FOLDER + "/" + fName
																+ "."
																+ type);
										mapIntent.putExtra("fileName",fName);
										mapIntent.putExtra("fileURL", map_url);
										mapIntent.putExtra("eventID", ConstantData.EVENT_Id);
										mapIntent.putExtra("sessionID", mSponsorID);
										mapIntent.putExtra("appartFromSessions", "true");

										activity.startActivity(mapIntent);
										
									} catch (Exception e) {
										Toast.makeText(activity,
												"Unable to load file",
												Toast.LENGTH_SHORT).show();
									}

								} else{
									Toast.makeText(activity,
											"File Downloaded Successfully",
											Toast.LENGTH_SHORT).show();
								}
							} else if (resultCode == 3) {
								Toast.makeText(activity, "Unable to load file",
										Toast.LENGTH_SHORT).show();
							}else if(resultCode == 4){
								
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
			};

			thread.start();
			
		}else if (type.equalsIgnoreCase("pdf")) {
			final ProgressDialog mProgress = new ProgressDialog(activity);
			mProgress.setMessage("Loading...");
			mProgress.setCancelable(false);
			mProgress.show();

			// On SDK 8 or lower a pdf is not downloaded; it opens in the web activity like any
			// other link.
			if (Build.VERSION.SDK_INT <= 8) {
				String mapparam_id = "";
				try {
					// For "...?id=17" this gives "17". With no "=", lastIndexOf returns -1, so the
					// whole URL is kept.
					mapparam_id = map_url.substring(
							map_url.lastIndexOf("=") + 1, map_url.length())
							.toString();
				} catch (Exception e) {
				}
				Intent mapIntent = new  Intent(activity, MapWebActivity.class);
				mapIntent.putExtra("name", map_name);
				mapIntent.putExtra("mapUrl", map_url);
				mapIntent.putExtra("MapParamId", mapparam_id);
				mapIntent.putExtra("mapintractive", "y");
				// Static flag, set before the activity starts so that it is in place when the
				// activity reads it.
				MapWebActivity.Ismap=true;
				
				activity.startActivity(mapIntent);
			} else {
				Thread thread = new Thread() {
					@Override
					public void run() {

						resultCode = Utility.downloadFile(activity, map_name.trim(),
								map_url.trim(), type,mSponsorID);
						handler.post(new Runnable() {

							@Override
							public void run() {
								try {
									mProgress.dismiss();
								} catch (Exception e) {
								}
								if (resultCode == 0) {
									Toast.makeText(activity,
											"Please insert a sdcard first.",
											Toast.LENGTH_SHORT).show();
								} else if (resultCode == 1 || resultCode == 2) {
									if(mCode==1){
										try {
											String fName = map_url.substring(
													map_url.lastIndexOf("/") + 1,
													map_url.lastIndexOf(".")).toString()
													+ "-" + mSponsorID;
											// Same file name rule as the ppt branch: sponsor id
											// appended, then the extension.
											File f = new  File("/sdcard/"+ConstantData.BASE_FOLDER+"/" + fName
													+ "."
													+ type);
											Uri uri = Uri.parse(f.getAbsolutePath());

											Intent intent = new Intent(activity, MuPDFActivity.class);

											intent.setAction(Intent.ACTION_VIEW);
											intent.setData(uri);
											intent
													.putExtra(
															"path",
															"/sdcard/"+ConstantData.BASE_FOLDER+"/" + fName
																	+ "."
																	+ type);
										intent.putExtra("fileName",fName);
										intent.putExtra("fileURL", map_url.trim());
										intent.putExtra("eventID", ConstantData.EVENT_Id);
										intent.putExtra("sessionID", mSponsorID);
											intent.putExtra("appartFromSessions", "true");
											
											// The path extra repeats the file location alongside
											// the intent data.
											activity.startActivity(intent);

										} catch (Exception e) {
											Toast.makeText(activity,
													"Unable to load file",
													Toast.LENGTH_SHORT).show();
										}
	
									} else{
										Toast.makeText(activity,
												"File Downloaded Successfully",
												Toast.LENGTH_SHORT).show();
									}

								} else if (resultCode == 3) {
									Toast.makeText(activity,
											"Unable to load file.",
											Toast.LENGTH_SHORT).show();
								}else if(resultCode == 4){
									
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
				};

				thread.start();
			}
		} else{
			
			// Any extension but "ppt" or "pdf" (in any case) opens in the web activity without
			// downloading.
			String mapparam_id = "";
			try {
				// Same MapParamId rule as the SDK 8 pdf branch.
				mapparam_id = map_url.substring(
						map_url.lastIndexOf("=") + 1, map_url.length())
						.toString();
			} catch (Exception e) {
			}
			Intent mapIntent = new  Intent(activity, MapWebActivity.class);
			mapIntent.putExtra("name", map_name);
			mapIntent.putExtra("mapUrl", map_url);
			mapIntent.putExtra("MapParamId", mapparam_id);
			mapIntent.putExtra("mapintractive", "y");
			MapWebActivity.Ismap=true;
			
			// Reached only when openFile is called with an extension other than ppt or pdf, since
			// getView hides both buttons in that case.
			activity.startActivity(mapIntent);
			
		}
	}
}
