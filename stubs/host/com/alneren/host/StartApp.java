/*
 * The start command's host program: starts the replacement server and Pocket DACA from its launcher under
 * Robolectric, goes through the first launch (English) and prints what the Home screen shows.
 */
package com.alneren.host;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.alneren.HomeScreenActivity;
import com.alneren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws Exception {
		AppHost.prepare();
		Activity home = AppHost.launchToHome(DialogInterface.BUTTON_NEGATIVE);
		StringBuilder screen = new StringBuilder("Pocket DACA is on " + home.getClass().getSimpleName() + ":\n");
		for (int id : new int[] { R.id.txt_screeing, R.id.txt_legel_help, R.id.txt_news, R.id.txt_polls,
				R.id.txt_resources, R.id.txt_faq }) {
			screen.append("  ").append(((TextView) home.findViewById(id)).getText()).append('\n');
		}
		System.out.println(screen);
		if (!(home instanceof HomeScreenActivity)) {
			throw new AssertionError("the app did not reach Home");
		}
	}
}
