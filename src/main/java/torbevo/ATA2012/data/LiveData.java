package torbevo.ATA2012.data;

import android.graphics.Bitmap;

/**
 * Holder of the live feed's entry type. A TweetData is made as new LiveData().new TweetData().
 */
public class LiveData {

	/**
	 * One live-feed entry: text is the JSON "name", profile_image_url the JSON "url", bitmap the
	 * image once loaded (may stay null).
	 */
	public class TweetData {
		private String text = "";
		private String profile_image_url = "";
		private Bitmap bitmap;

		public String getText() {
			return text;
		}
		public void setText(String text) {
			this.text = text;
		}
		public String getProfile_image_url() {
			return profile_image_url;
		}
		public void setProfile_image_url(String profile_image_url) {
			this.profile_image_url = profile_image_url;
		}
		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}
	}
}
