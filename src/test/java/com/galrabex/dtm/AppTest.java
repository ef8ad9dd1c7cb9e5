package com.galrabex.dtm;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Drives the app as a user would: from the launcher, through the screens each one starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Starts the activity that the manifest names as launcher. */
	protected static MainActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		return (MainActivity) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	protected static Activity start(Intent intent) {
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			settle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the screen that the given one asked for last. */
	protected static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		return start(intent);
	}

	/** Waits for the screens' worker threads, then runs what they posted to the main thread. */
	protected static void settle() {
		boolean waited = true;
		for (int round = 0; waited && round < 10; round++) {
			waited = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread != Thread.currentThread() && thread.getName().startsWith("Thread-")
						&& thread.isAlive()) {
					try {
						thread.join(2000);
					} catch (InterruptedException e) {
						throw new AssertionError(e);
					}
					waited = true;
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a button of the dialog shown last. */
	protected static void press(int which) {
		dialog().getButton(which).performClick();
		settle();
	}

	/** A date as the app stores it, days from today. */
	protected static String day(int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, offset);
		return new SimpleDateFormat("MMM dd,yyyy").format(calendar.getTime());
	}
}
