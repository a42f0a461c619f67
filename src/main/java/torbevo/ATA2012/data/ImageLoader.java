package torbevo.ATA2012.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images from URLs on a worker thread into ImageViews, keeping them in a memory cache
 * shared by all loaders. A row that was reused for another URL in the meantime (its tag no
 * longer equals the URL) is left alone.
 */
public class ImageLoader {

	private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(String url, Activity activity, ImageView imageView) {
		DisplayImage(url, activity, imageView, null);
	}

	/** progress, when given, is shown while the image loads. */
	public void DisplayImage(final String url, Activity activity, final ImageView imageView, final ProgressBar progress) {
		if (url == null || url.trim().equals("") || imageView == null)
			return;
		imageView.setTag(url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		if (progress != null)
			progress.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream is = new URL(url.trim().replace(" ", "%20")).openStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (Exception e) {
					Log.e("ImageLoader", url + ": " + e);
				}
				if (bitmap != null)
					cache.put(url, bitmap);
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					public void run() {
						if (progress != null)
							progress.setVisibility(View.GONE);
						if (result != null && url.equals(imageView.getTag()))
							imageView.setImageBitmap(result);
					}
				});
			}
		}).start();
	}
}
