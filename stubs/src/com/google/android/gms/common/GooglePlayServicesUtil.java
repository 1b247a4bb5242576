/* Stand-in for Google Play services (not served by any registry): plain, only the members Pocket DACA calls. */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	/** Play services are always there in this stand-in. */
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
