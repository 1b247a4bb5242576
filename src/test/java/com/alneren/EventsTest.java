/*
 * Drives the event screens under Robolectric and checks what they show and which intents they
 * start. In each test, setUp calls AppHost.prepare, then open starts the event list straight from
 * the application context, without going through Home. The test waits on the list adapter, then
 * reads rows through the adapter's getView rather than through the laid-out children. A row tap
 * leads, through AppHost.next, to a detail screen whose email, web, phone and calendar taps are
 * read back as the next started intent.
 */
package com.alneren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.host.AppHost;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	private Activity events;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	/**
	 * Must run before the row helper, which reads the list field set here.
	 */
	private void open() throws Exception {
		events = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DACAEventActivity.class));
		list = (ListView) events.findViewById(R.id.lv_new_list);
	}

	/**
	 * Builds a fresh row with a null convertView, so the text comes only from the item at that
	 * position.
	 */
	private String text(int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theEventListPages() throws Exception {
		open();
		AppHost.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("DACA renewal clinic", text(0, R.id.txt_event_title));
		assertEquals("Dec 12, 2026", text(0, R.id.txt_event_date));
		assertEquals("10:00 AM to 2:00 PM", text(0, R.id.txt_event_time));
		// The wait below relies on this 4000-pixel-high layout to take the count from the first 5
		// rows to 6.
		list.layout(0, 0, 480, 4000);
		AppHost.waitFor(() -> list.getAdapter().getCount() == 6);
		assertEquals("Chicago DACA workshop", text(5, R.id.txt_event_title));
		// Row 0's view is passed as the convertView for row 5. The two empty strings then prove
		// that a recycled row's date and time are cleared rather than keeping row 0's values.
		View row = list.getAdapter().getView(5, list.getAdapter().getView(0, null, list), list);
		assertEquals("", ((TextView) row.findViewById(R.id.txt_event_date)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.txt_event_time)).getText().toString());
	}

	@Test
	public void anEventsDetailReachesItsContactAndGoesIntoTheCalendar() throws Exception {
		open();
		AppHost.waitFor(() -> list.getAdapter().getCount() > 0);
		// Taps position 1, the second event, so the detail values below belong to that item.
		list.performItemClick(null, 1, 1);
		Activity detail = AppHost.next(events);
		assertEquals("Know your rights workshop", text(detail, R.id.txt_event_title));
		assertEquals("Dec 15, 2026", text(detail, R.id.txt_event_date));
		assertEquals("6:00 PM to 8:00 PM", text(detail, R.id.txt_event_time));
		assertEquals("La Raza Centro Legal", text(detail, R.id.txt_contact_person));
		assertEquals("474 Valencia St\nSan Francisco, CA\nUSA", text(detail, R.id.txt_address));

		detail.findViewById(R.id.txt_email).performClick();
		assertEquals("mailto:clinic@lrcl.example", shadowOf(detail).getNextStartedActivity().getDataString());
		detail.findViewById(R.id.txt_web_address).performClick();
		assertEquals("http://www.lrcl.org", shadowOf(detail).getNextStartedActivity().getDataString());
		detail.findViewById(R.id.txt_phone).performClick();
		// The phone tap opens a dialog first, and only its call option starts the tel intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.txt_call).performClick();
		assertEquals("tel:4155753500", shadowOf(detail).getNextStartedActivity().getDataString());

		detail.findViewById(R.id.btn_add_to_calender).performClick();
		Intent calendar = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, calendar.getAction());
		assertEquals("Know your rights workshop", calendar.getStringExtra(CalendarContract.Events.TITLE));
		assertEquals("Learn your rights and options.", calendar.getStringExtra(CalendarContract.Events.DESCRIPTION));
		// The expected begin time is midnight of 2026-12-15, parsed in the default time zone, so
		// the extra must carry the start of that day in local time.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2026-12-15").getTime(),
				calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
	}

	@Test
	public void theOrganizationsButtonOpensTheOrganizations() throws Exception {
		open();
		events.findViewById(R.id.btn_organization_tab).performClick();
		assertEquals(DACAOrganizationActivity.class.getName(), shadowOf(events).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withTheEventsHostUnknownTheNetworkErrorIsShown() throws Exception {
		// Called before open, so the list's first load already runs with the hosts unknown, and
		// the error text replaces the rows.
		AppHost.unknownHosts();
		open();
		AppHost.waitFor(() -> events.findViewById(R.id.txt_error_message) != null);
		assertEquals(events.getString(R.string.network_error), text(events, R.id.txt_error_message));
	}
}
