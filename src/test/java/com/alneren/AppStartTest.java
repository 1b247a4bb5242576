/*
 * Drives the app from a first launch under Robolectric, checking the language question, the
 * storing of the states list, the home tiles, the tab bar and the arc menu's screens and language
 * switch. AppHost.launchToHome takes the dialog button that answers the language question: the
 * tests bear out that the negative one gives English texts and the positive one Spanish texts.
 * StubServer serves the backend the launches read, and stopping it shows what a launch does
 * without the states.
 */
package com.alneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alneren.arcmenu.ArcMenu;
import com.alneren.host.AppHost;
import com.alneren.host.StubServer;
import com.alneren.model.StatesModel;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Before
	public void setUp() throws Exception {
		// Runs before each test, since every test begins by answering the first-launch language
		// question.
		AppHost.prepare();
	}

	@Test
	public void firstLaunchAsksTheLanguageStoresTheStatesAndReachesHome() throws Exception {
		Activity home = AppHost.launchToHome(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(home instanceof HomeScreenActivity);
		// The states are stored in the background, so the test polls until all 51 are there; index
		// 4 checks their stored order as well as the count.
		AppHost.waitFor(() -> StatesModel.getAllStates().size() == 51);
		assertEquals("California", StatesModel.getAllStates().get(4).getStateText());

		// Clearing the last dialog first makes the null check mean the second launch asked no
		// language question; 0 is passed as no button is expected.
		ShadowAlertDialog.reset();
		Activity next = AppHost.launchToHome(0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("DACA Screening", ((TextView) next.findViewById(R.id.txt_screeing)).getText());
	}

	@Test
	public void eachHomeTileOpensItsSectionAndTheTabBarSwitchesSections() throws Exception {
		int[] tiles = { R.id.rlt_layout_screening, R.id.rlt_layout_legal_help, R.id.rlt_layout_news,
				R.id.rlt_layout_polls, R.id.rlt_layout_resources, R.id.rlt_layout_faq };
		Class<?>[] sections = { DACAScreeningActivity.class, LegalHelpActivity.class, DACANewsActivity.class,
				DACAPollsActivity.class, ResourcesActivity.class, FAQActivity.class };
		Activity home = AppHost.launchToHome(DialogInterface.BUTTON_NEGATIVE);
		for (int i = 0; i < tiles.length; i++) {
			// Home is started anew for each tile, and getNextStartedActivity removes the intent it
			// returns, so each check sees only the start that this tile's click caused.
			home = AppHost.start(new Intent(home, HomeScreenActivity.class));
			home.findViewById(tiles[i]).performClick();
			// Advances the main looper five seconds so that a start the click posts with a delay
			// has run before the check.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertEquals(sections[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		Activity faq = AppHost.start(new Intent(home, FAQActivity.class));
		faq.findViewById(R.id.ibtn_news_tab).performClick();
		assertEquals(DACANewsActivity.class.getName(), shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theArcMenuOpensItsScreensAndChangesTheLanguageOnEveryTabScreen() throws Exception {
		Activity home = AppHost.launchToHome(DialogInterface.BUTTON_NEGATIVE);
		Activity faq = AppHost.start(new Intent(home, FAQActivity.class));
		// mArcLayout holds one row per addItem call in the order added, so children 0 to 3 are the
		// privacy, about, disclaimer and feedback items.
		ViewGroup items = ((ArcMenu) faq.findViewById(R.id.view_satellite)).mArcLayout;
		Class<?>[] screens = { PrivacyActivity.class, AboutActivity.class, DisclaimerActivity.class, FeedBackActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// A row's click closes the menu through itemDidDisappear and then runs that item's
			// listener.
			items.getChildAt(i).performClick();
			assertEquals(screens[i].getName(), shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
		}
		for (Class<? extends Activity> screen : Arrays.asList(FAQActivity.class, AboutActivity.class)) {
			Activity before = AppHost.start(new Intent(home, screen));
			((ArcMenu) before.findViewById(R.id.view_satellite)).mArcLayout.getChildAt(4).performClick();
			// Child 4 is the language item; its positive button switches to Spanish, and idling
			// the looper lets the screen finish and start again.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(before.isFinishing());
			// The screen started after the old one must be of the same class, and its
			// network_error string shows it now reads Spanish resources.
			Activity after = AppHost.next(before);
			assertEquals(screen, after.getClass());
			assertEquals(after.getString(R.string.network_error), "No hay conexi\u00f3n de red. Por favor revise su conexi\u00f3n a internet e intente de nuevo.");
		}
	}

	@Test
	public void firstLaunchWithTheServerUnreachableReachesHomeWithoutStatesAndAsksAgainNextTime() throws Exception {
		// With the stub server stopped the states can't be fetched, yet the positive answer still
		// brings home in Spanish.
		StubServer.stop();
		Activity home = AppHost.launchToHome(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Evaluaci\u00f3n DACA", ((TextView) home.findViewById(R.id.txt_screeing)).getText());
		// Idles one second so the failed fetch has finished before the states are counted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, StatesModel.getAllStates().size());
		// With no states stored, the next launch shows the language question again.
		ShadowAlertDialog.reset();
		AppHost.launch();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
