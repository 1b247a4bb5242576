/*
 * The host's part of running Pocket DACA under Robolectric: what a device and a new process give the app (the
 * replacement server, mounted external storage, the package's signature, no screens, singletons or downloads of a
 * last run),
 * starting it from its launcher, and waiting for its background tasks and timers.
 */
package com.alneren.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;

import com.alneren.location.LocationTracker;
import com.facebook.Session;
import com.utils.AppConstants;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class AppHost {

	/** The hosts file the JVM resolves names with (-Djdk.net.hosts.file), read at each lookup. */
	private static final File HOSTS = new File("target/hosts");

	public static Application prepare() throws Exception {
		StubServer.start();
		Files.copy(new File("stubs/hosts").toPath(), HOSTS.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.alneren").signatures = new Signature[] {
				new Signature("3082") };
		AppConstants.activityStack.clear();
		File[] downloads = new File(AppConstants.APP_DOWNLOAD_PATH).listFiles();
		for (int i = 0; downloads != null && i < downloads.length; i++) {
			downloads[i].delete();
		}
		Field tracker = LocationTracker.class.getDeclaredField("locationTracker");
		tracker.setAccessible(true);
		tracker.set(null, null);
		Session.setActiveSession(null);
		return app;
	}

	/** Makes every host the app names unknown, as without a name server that knows them. */
	public static void unknownHosts() throws Exception {
		Files.write(HOSTS.toPath(), new byte[0]);
	}

	/** Starts the app as the launcher does. */
	public static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the app as the launcher does, answers its language dialog with the given button if it asks, and returns the Home screen. */
	public static Activity launchToHome(int languageButton) throws Exception {
		final Activity splash = launch();
		if (languageButton != 0) {
			ShadowAlertDialog.getLatestAlertDialog().getButton(languageButton).performClick();
		}
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return next(splash);
	}

	/** Creates, starts and shows the screen the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Shows the next screen the given one started. */
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no screen started from " + from);
		}
		return start(intent);
	}

	/** Runs the main looper until the condition holds, as background tasks and timers end. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}
}
