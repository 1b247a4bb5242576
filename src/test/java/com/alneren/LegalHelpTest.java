/*
 * Exercises the legal help search and the screens it leads to: the organization list, its map, a
 * lawyer's details and the contact form. setUp grants fine location. open can feed a simulated GPS
 * fix, then reaches Home with the negative language button and starts Legal Help with the
 * is_tab_switch extra. A search fills the state, city and zip fields and taps search.
 * organizations then waits for the started list screen and for its adapter to fill. Taps on
 * contact views are checked through the next started intent, the latest dialog or the latest
 * toast.
 */
package com.alneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alneren.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LegalHelpTest {

	private Activity legalHelp;

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
		// Granted for every test, so the location error in theChecksOfTheSearchAndTheContactForm
		// is expected with this permission in place and no fix simulated.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/** Goes from Home to Legal Help, with the device's fix at the point given, if any. */
	private void open(double[] fix) throws Exception {
		// A null fix leaves the location manager without any simulated position.
		if (fix != null) {
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(fix[0]);
			location.setLongitude(fix[1]);
			shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
					.simulateLocation(location);
		}
		// The fix is simulated before Home launches, so it is in place when Legal Help starts.
		Activity home = AppHost.launchToHome(DialogInterface.BUTTON_NEGATIVE);
		Intent intent = new Intent(home, LegalHelpActivity.class);
		intent.putExtra("is_tab_switch", true);
		legalHelp = AppHost.start(intent);
	}

	private void search(String state, String city, String zip) throws Exception {
		((TextView) legalHelp.findViewById(R.id.edt_enter_state)).setText(state);
		((TextView) legalHelp.findViewById(R.id.edt_enter_city)).setText(city);
		((TextView) legalHelp.findViewById(R.id.edt_enter_zipcode)).setText(zip);
		// All three fields are set on every call, so an empty string clears whatever an earlier
		// search left in that field.
		legalHelp.findViewById(R.id.btn_search).performClick();
	}

	/** The organization list that the search opened, once loaded. */
	private Activity organizations() throws Exception {
		// The list screen is started from Legal Help, so the first wait is for Legal Help's next
		// started intent before AppHost.next is asked for it. The second wait then requires at
		// least one row.
		AppHost.waitFor(() -> shadowOf(legalHelp).peekNextStartedActivity() != null);
		final Activity list = AppHost.next(legalHelp);
		AppHost.waitFor(() -> ((ListView) list.findViewById(R.id.lv_organization_list)).getAdapter().getCount() > 0);
		return list;
	}

	private static String row(Activity list, int position, int id) {
		ListView listView = (ListView) list.findViewById(R.id.lv_organization_list);
		// A null convertView gives a fresh row, so the text belongs only to that position.
		View row = listView.getAdapter().getView(position, null, listView);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String nextScreen(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theCurrentLocationListsTheNearestOrganizations() throws Exception {
		open(new double[] { 34.0522, -118.2437 });
		legalHelp.findViewById(R.id.btn_current_location).performClick();
		Activity list = organizations();
		assertEquals("Garcia Immigration Law", row(list, 0, R.id.txt_organization_title));
		assertEquals("Private Attorney", row(list, 0, R.id.txt_organization_lawyertype));
		assertEquals("350 S Grand Ave, Los Angeles, CA, 90071", row(list, 0, R.id.txt_organization_address));
		// The distance has one decimal and the mi unit; the value here is for the fix at 34.0522,
		// -118.2437.
		assertEquals("0.6 mi", row(list, 0, R.id.txt_organization_distance));
		assertEquals("Nonprofit Organization", row(list, 1, R.id.txt_organization_lawyertype));
	}

	@Test
	public void aZipCodeOrACityInItsStateListsTheOrganizationsNearIt() throws Exception {
		open(null);
		search("", "", "94103");
		assertEquals("La Raza Centro Legal", row(organizations(), 0, R.id.txt_organization_title));

		((TextView) legalHelp.findViewById(R.id.edt_enter_state)).setText("California");
		// The wait below relies on focusing the city field after the state is set. It requires the
		// city text to be empty and the field to have an adapter, whose third item is San Diego.
		legalHelp.findViewById(R.id.edt_enter_city).requestFocus();
		AppHost.waitFor(() -> ((TextView) legalHelp.findViewById(R.id.edt_enter_city)).getText().length() == 0
				&& ((android.widget.AutoCompleteTextView) legalHelp.findViewById(R.id.edt_enter_city)).getAdapter() != null);
		assertEquals("San Diego", ((android.widget.AutoCompleteTextView) legalHelp.findViewById(R.id.edt_enter_city))
				.getAdapter().getItem(2));
		// The search runs on state and city with an empty zip.
		search("California", "San Diego", "");
		assertEquals("Casa Cornelia Law Center", row(organizations(), 0, R.id.txt_organization_title));
	}

	@Test
	public void theMapShowsTheOrganizationsAndOpensTheLawyerWhoseInfoWindowIsTapped() throws Exception {
		open(null);
		search("", "", "10001");
		Activity list = organizations();
		list.findViewById(R.id.ibtn_map).performClick();
		Activity map = AppHost.next(list);
		// The map view's first child holds one child per shown item. Index 0 carries the centre
		// and zoom text, and the later children carry names and icons.
		ViewGroup markers = (ViewGroup) ((ViewGroup) map.findViewById(R.id.map)).getChildAt(0);
		assertEquals(11, markers.getChildCount());
		assertEquals("Chen & Partners Immigration", ((TextView) markers.getChildAt(1)).getText());
		// The private and public icons are told apart by the drawable resource each compound
		// drawable was created from.
		assertEquals(R.drawable.icon_private, shadowOf(((TextView) markers.getChildAt(1)).getCompoundDrawables()[0]).getCreatedFromResId());
		assertEquals(R.drawable.icon_public, shadowOf(((TextView) markers.getChildAt(2)).getCompoundDrawables()[0]).getCreatedFromResId());
		assertTrue(((TextView) markers.getChildAt(0)).getText().toString().startsWith("40.7506,-73.9972 zoom 6.0"));

		// Tapping child 2, the one with the public icon, opens that organization's lawyer screen,
		// whose header is the name followed by Info.
		markers.getChildAt(2).performClick();
		Activity lawyer = AppHost.next(map);
		assertEquals("Make the Road New York Info", ((TextView) lawyer.findViewById(R.id.txt_header_lawyerinfo)).getText());
	}

	@Test
	public void theListOpenedWithoutASearchShowsTheLastOneAndItsMap() throws Exception {
		// The fix is the one that lists Garcia Immigration Law first, but the search is for 10001.
		// The list opened later with no search shows Chen & Partners, so it follows the last
		// search rather than the fix.
		open(new double[] { 34.0522, -118.2437 });
		search("", "", "10001");
		organizations();
		final Activity list = AppHost.start(new Intent(legalHelp, DACAOrganizationActivity.class));
		AppHost.waitFor(() -> ((ListView) list.findViewById(R.id.lv_organization_list)).getAdapter().getCount() > 0);
		assertEquals("Chen & Partners Immigration", row(list, 0, R.id.txt_organization_title));
		list.findViewById(R.id.ibtn_map).performClick();
		Activity map = AppHost.next(list);
		assertEquals(11, ((ViewGroup) ((ViewGroup) map.findViewById(R.id.map)).getChildAt(0)).getChildCount());
		// No assertion follows; this only checks that the map screen starts with no extras.
		AppHost.start(new Intent(legalHelp, MapActivity.class));
	}

	@Test
	public void theStatesThatTheFirstLaunchCouldNotGetAreFetchedByLegalHelp() throws Exception {
		// The hosts are unknown during the first launch, and the wait is for the latest dialog to
		// be no longer showing.
		AppHost.unknownHosts();
		open(null);
		AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// prepare is called again before Legal Help starts a second time. That second start is
		// expected to fill the state adapter and the San Diego city list.
		AppHost.prepare();
		legalHelp = AppHost.start(new Intent(legalHelp, LegalHelpActivity.class).putExtra("is_tab_switch", true));
		final android.widget.AutoCompleteTextView state = (android.widget.AutoCompleteTextView) legalHelp.findViewById(R.id.edt_enter_state);
		AppHost.waitFor(() -> state.getAdapter().getCount() > 0);
		state.setText("California");
		final android.widget.AutoCompleteTextView city = (android.widget.AutoCompleteTextView) legalHelp.findViewById(R.id.edt_enter_city);
		city.requestFocus();
		AppHost.waitFor(() -> city.getAdapter() != null);
		assertEquals("San Diego", city.getAdapter().getItem(2));
	}

	@Test
	public void theLawyersInfoReachesThemAndTheContactFormWritesToThem() throws Exception {
		open(null);
		search("", "", "90012");
		Activity list = organizations();
		((ListView) list.findViewById(R.id.lv_organization_list)).performItemClick(null, 0, 0);
		Activity lawyer = AppHost.next(list);
		assertEquals("Garcia Immigration Law", ((TextView) lawyer.findViewById(R.id.txt_lawyer_name)).getText());
		assertEquals("Private Attorney", ((TextView) lawyer.findViewById(R.id.txt_lawyer_type)).getText());
		// The lawyer screen breaks the address after the street, unlike the list row, which keeps
		// it on one line.
		assertEquals("350 S Grand Ave,\nLos Angeles, CA, 90071", ((TextView) lawyer.findViewById(R.id.txt_lawyer_address)).getText().toString());

		lawyer.findViewById(R.id.txt_lawyer_phone).performClick();
		Dialog options = ShadowDialog.getLatestDialog();
		options.findViewById(R.id.txt_call).performClick();
		Intent call = shadowOf(lawyer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:2135550142", call.getDataString());
		// The options dialog is still usable after the call option, so its add-to-contact option
		// is tapped on the same instance.
		options.findViewById(R.id.txt_add_to_contact).performClick();
		assertEquals(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, shadowOf(lawyer).getNextStartedActivity().getAction());
		lawyer.findViewById(R.id.txt_lawyer_email).performClick();
		assertEquals("mailto:ana@garcia-law.example", shadowOf(lawyer).getNextStartedActivity().getDataString());
		lawyer.findViewById(R.id.txt_lawyer_webaddress).performClick();
		assertEquals("http://www.garcia-law.example", shadowOf(lawyer).getNextStartedActivity().getDataString());

		lawyer.findViewById(R.id.btn_contact_lawyer).performClick();
		Activity form = AppHost.next(lawyer);
		// fields and ids are parallel arrays, with fields[i] typed into ids[i]. The loop length
		// comes from ids, so both arrays must stay the same length.
		String[] fields = { "Rosa Diaz", "rosa@mail.example", "2135550100", "California", "Los Angeles", "90012", "USA",
				"I need help renewing." };
		int[] ids = { R.id.et_clawyer_name, R.id.et_clawyer_email, R.id.et_clawyer_phone, R.id.et_clawyer_state,
				R.id.et_clawyer_city, R.id.et_clawyer_zipcode, R.id.et_clawyer_country, R.id.et_clawyer_yourmsg };
		for (int i = 0; i < ids.length; i++) {
			((TextView) form.findViewById(ids[i])).setText(fields[i]);
		}
		form.findViewById(R.id.btn_lawyer_send).performClick();
		// The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the
		// email is read from there.
		Intent email = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("ana@garcia-law.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String text = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		// Every typed value, the message included, must appear in the mail body; their order is
		// not checked.
		for (String field : fields) {
			assertTrue(text.contains(field));
		}
	}

	@Test
	public void theChecksOfTheSearchAndTheContactForm() throws Exception {
		open(null);
		// A four-digit zip, 9410, gets the field error toast instead of a search.
		search("", "", "9410");
		assertEquals(legalHelp.getString(R.string.legel_help_field_error), ShadowToast.getTextOfLatestToast());
		// A city with no state and a state with no city both get the same valid-state toast.
		search("", "Los Angeles", "");
		assertEquals(legalHelp.getString(R.string.enter_valid_state), ShadowToast.getTextOfLatestToast());
		search("California", "", "");
		assertEquals(legalHelp.getString(R.string.enter_valid_state), ShadowToast.getTextOfLatestToast());
		// The five-digit zip 99999 passes the field check, and its failure appears as an alert
		// after loading.
		search("", "", "99999");
		AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(legalHelp.getString(R.string.load_organization_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// open(null) simulated no fix, so the location error alert is expected here.
		legalHelp.findViewById(R.id.btn_current_location).performClick();
		assertEquals(legalHelp.getString(R.string.location_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		Intent intent = new Intent(legalHelp, ContactLawyerActivity.class);
		// The form is started directly, with only a lawyer email extra.
		intent.putExtra("lawyer_email", "a@b.example");
		Activity form = AppHost.start(intent);
		// With every field empty, the name check is the one reported.
		form.findViewById(R.id.btn_lawyer_send).performClick();
		assertEquals(form.getString(R.string.name_empty_field_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		((TextView) form.findViewById(R.id.et_clawyer_name)).setText("Rosa");
		((TextView) form.findViewById(R.id.et_clawyer_email)).setText("rosa@mail.example");
		((TextView) form.findViewById(R.id.et_clawyer_phone)).setText("12ab");
		form.findViewById(R.id.btn_lawyer_send).performClick();
		assertEquals(form.getString(R.string.valid_field_phone_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Neither failed check starts an activity, so nothing was handed off for sending.
		assertEquals(null, shadowOf(form).getNextStartedActivity());
	}
}
