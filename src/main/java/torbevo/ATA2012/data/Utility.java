package torbevo.ATA2012.data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

import torbevo.ATA2012.PersistentCookieStore;
import torbevo.ATA2012.SplashScreen;
import torbevo.ATA2012.VersionDBAdapter;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.obrotia.poiandroid.MainActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Static helpers shared by the screens: connectivity, posting with the login cookies, the cached
 * JSON of a section, list sizing and file downloads.
 */
public class Utility {

	/** True when the device has a connected network. */
	public static boolean checkInternetConection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean deleteRecursive(File path) {
		File[] children = path.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursive(child);
			}
		}
		return path.delete();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** Posts the form with the stored login cookies; returns the body, or "" offline or on failure. */
	public static String postData(Context context, String url, ArrayList<NameValuePair> nameValuePairs) {
		if (!checkInternetConection(context)) {
			return "";
		}
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			for (Cookie cookie : new PersistentCookieStore(context).getCookies()) {
				httpClient.getCookieStore().addCookie(cookie);
			}
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
			InputStream is = response.getEntity().getContent();
			String result = SplashScreen.convertStreamToString(is);
			is.close();
			return result;
		} catch (Exception e) {
			return "";
		}
	}

	/** The cached JSON of one V_* table, or "". */
	public static String getJSONStringFromDB(String tableName, Context context) {
		return new VersionDBAdapter(context).selectAll(tableName);
	}

	/** Sizes a ListView nested in a scrolling page to the sum of its rows. */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * Saves the URL to /sdcard/ATA2013/<url file name>-<ownerId>.<type>. Returns 0 without an sd
	 * card, 2 when the file is already there, 1 when downloaded now, 3 on failure, 4 offline.
	 */
	public static int downloadFile(Activity context, String name, String url, String type, String ownerId) {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return 0;
		}
		String base = url.substring(url.lastIndexOf("/") + 1);
		if (base.lastIndexOf(".") > 0) {
			base = base.substring(0, base.lastIndexOf("."));
		}
		File file = new File("/sdcard/" + ConstantData.BASE_FOLDER + "/" + base + "-" + ownerId + "." + type);
		if (file.exists()) {
			return 2;
		}
		if (!checkInternetConection(context)) {
			return 4;
		}
		try {
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != 200) {
				return 3;
			}
			file.getParentFile().mkdirs();
			InputStream is = response.getEntity().getContent();
			FileOutputStream os = new FileOutputStream(file);
			Utils.CopyStream(is, os);
			os.close();
			is.close();
			return 1;
		} catch (Exception e) {
			file.delete();
			return 3;
		}
	}

	/**
	 * Views (mCode 1) or downloads (mCode 2) a pdf or ppt document: downloadFile runs off the main
	 * thread, then by its result the file /sdcard/ATA2013/<fileName>.<type> opens in its viewer,
	 * or a toast says it was downloaded or could not be, or a dialog says the app is offline.
	 */
	public static void downloadFileThread(Context context, final String name, final String url, final String type,
			final String id, final String fileName, int position, final int mCode) {
		final Activity activity = (Activity) context;
		final ProgressDialog progress = ProgressDialog.show(activity, "", "Loading...", true);
		new Thread() {
			public void run() {
				final int result = downloadFile(activity, name, url, type, id);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						progress.dismiss();
						String path = "/sdcard/" + ConstantData.BASE_FOLDER + "/" + fileName + "." + type;
						if (result == 0) {
							showToast(activity, "Please insert a sdcard first.");
						} else if ((result == 1 || result == 2) && mCode == 1) {
							Intent intent = new Intent(activity, type.equals("pdf") ? MuPDFActivity.class : MainActivity.class);
							activity.startActivity(intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(path))
									.putExtra("path", path).putExtra("fileName", fileName).putExtra("fileURL", url)
									.putExtra("eventID", ConstantData.EVENT_Id).putExtra("sessionID", id)
									.putExtra("appartFromSessions", "false"));
						} else if (result == 1 || result == 2) {
							showToast(activity, "File Downloaded Successfully");
						} else if (result == 3) {
							showToast(activity, "Unable to load file");
						} else if (result == 4) {
							new AlertDialog.Builder(activity).setTitle("Connection Unavailable")
									.setMessage("Some features of app may not work.").setPositiveButton("OK", null).show();
						}
					}
				});
			}
		}.start();
	}
}
