package com.alneren.arcmenu;

import android.content.Context;
import android.widget.LinearLayout;

import com.alneren.R;

/**
 * The items of the arc menu, shown when it is expanded.
 */
public class ArcLayout extends LinearLayout {

	/**
	 * The flag starts false to match the GONE visibility set in the constructor.
	 */
	private boolean expanded = false;

	public ArcLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setVisibility(GONE);
		setBackgroundResource(R.color.white);
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Flips the flag and the visibility together, so isExpanded always tells whether the items
	 * show.
	 */
	public void switchState() {
		expanded = !expanded;
		setVisibility(expanded ? VISIBLE : GONE);
	}
}
