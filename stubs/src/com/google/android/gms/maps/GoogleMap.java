/* Stand-in for Google Maps of Play services (not served by any registry): plain, only the members Pocket DACA calls. */
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

	public interface OnInfoWindowClickListener {
		public void onInfoWindowClick(Marker marker);
	}

	final LinearLayout view;
	private final TextView camera;
	private OnInfoWindowClickListener infoWindowClickListener;

	GoogleMap(Context context) {
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		camera = new TextView(context);
		view.addView(camera);
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	/**
	 * Only shows the update as text, where Google Maps moves the camera.
	 */
	public void animateCamera(CameraUpdate update) {
		camera.setText(update.toString());
	}

	/**
	 * Ignores the position, and a missing icon fails here, where Google Maps draws the default
	 * marker.
	 */
	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(options.getTitle());
		TextView line = new TextView(view.getContext());
		line.setText(options.getTitle());
		line.setCompoundDrawablesWithIntrinsicBounds(options.getIcon().resourceId, 0, 0, 0);
		line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (infoWindowClickListener != null) {
					infoWindowClickListener.onInfoWindowClick(marker);
				}
			}
		});
		view.addView(line);
		return marker;
	}
}
