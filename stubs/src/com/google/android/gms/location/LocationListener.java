/* Stand-in for Google Play services (not served by any registry): plain, only the members Pocket DACA calls. */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
	public void onLocationChanged(Location location);
}
