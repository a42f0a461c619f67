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

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
	 * Views (mCode 1) or downloads (mCode 2) a logistics document. Only its signature is here
	 * until the logistics screens are brought in.
	 */
	public static void downloadFileThread(Context context, String name, String url, String type, String id,
			String fileName, int position, int mCode) {
	}
}
