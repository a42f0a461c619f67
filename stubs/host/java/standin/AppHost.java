package standin;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Android device and its launcher: starts the app's activities under Robolectric
 * the way Android does, runs the main looper and its clock, and reads what a screen shows.
 */
public class AppHost {

	/** Starts the activity that the manifest names as MAIN/LAUNCHER. */
	public static Activity launch() {
		StandInServer.start();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(intent);
	}

	/** Creates, starts and resumes the activity that the intent names. */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			return activity;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Lets the app run for up to the given clock time, in steps that give its worker threads real
	 * time too, then for the rest of as much real time with the clock held (a worker thread, such
	 * as the splash's fetch, may need longer than the steps gave it); returns the next activity
	 * that it starts, started, or null when it starts none.
	 */
	public static Activity next(long maxMillis) {
		long end = System.currentTimeMillis() + maxMillis;
		for (long t = 0; t <= maxMillis || System.currentTimeMillis() < end; t += 100) {
			Intent started = step(t <= maxMillis ? 100 : 0);
			if (started != null) {
				return start(started);
			}
		}
		return null;
	}

	/** Runs the main looper for the given clock time; returns an activity start that it made. */
	public static Intent step(long millis) {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The texts of the shown TextViews (buttons and fields included), one per line. */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			if (text.length() > 0 || hint != null) {
				out.append(text.length() > 0 ? text : "[" + hint + "]").append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
