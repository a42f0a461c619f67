package torbevo.ATA2012.data;

import android.content.Context;

/**
 * The image loader under the name that EventList and HomeHandler use.
 */
public class ImageLoader1 extends ImageLoader {

	public ImageLoader1(Context context) {
		super(context);
	}
}
