/*
 * Routes taps on links in a TextView to a delegate by URL scheme instead of opening them. When the
 * finger lifts, it finds the link under the touch point and calls mailClicked, telPhoneClicked or
 * linkClicked with the full URL.
 */
package com.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Hands a tapped link of a text to its delegate: mail, phone or web link.
 * 
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

	public interface LinkMovementDeligate {
		public void linkClicked(String url);

		public void mailClicked(String mail);

		public void telPhoneClicked(String tel);
	}

	private LinkMovementDeligate deligate;

	public CustomLinkMovementMethod(LinkMovementDeligate deligate) {
		this.deligate = deligate;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
			MotionEvent event) {
		// Only the finger lift is handled here; every other action goes to the base class.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return super.onTouchEvent(widget, buffer, event);
		}
		// Converts the touch point to layout coordinates: a touch at x 120 with left padding 20
		// and no scroll gives 100.
		int x = (int) event.getX() - widget.getTotalPaddingLeft()
				+ widget.getScrollX();
		int y = (int) event.getY() - widget.getTotalPaddingTop()
				+ widget.getScrollY();
		Layout layout = widget.getLayout();
		int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
		URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
		if (links.length == 0) {
			return super.onTouchEvent(widget, buffer, event);
		}
		// With overlapping links the first span wins, and the scheme stays in the URL, so
		// tel:5551234 is passed whole.
		String url = links[0].getURL();
		if (url.startsWith("mailto:")) {
			deligate.mailClicked(url);
		} else if (url.startsWith("tel:")) {
			deligate.telPhoneClicked(url);
		} else {
			deligate.linkClicked(url);
		}
		// Returning true consumes the tap, so the base class does not also act on the link.
		return true;
	}
}
