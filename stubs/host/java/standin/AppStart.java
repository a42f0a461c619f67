package standin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

/**
 * Starts the app as a device would (README: the start command): the stand-in server, then the
 * launcher activity; the app routes itself, and each screen that it reaches is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		Activity screen = AppHost.launch();
		while (screen != null) {
			System.out.println("== " + screen.getClass().getName() + "\n" + AppHost.texts(screen));
			screen = AppHost.next(Long.getLong("start.wait", 10000));
		}
	}
}
