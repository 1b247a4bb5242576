package com.alneren.arcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.R;

/**
 * The menu of the tab screens: its control opens and closes it, and a tap on
 * an item runs the item's listener and closes it.
 */
public class ArcMenu extends LinearLayout {

	public ArcLayout mArcLayout;

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The items are added before the control, so in this vertical layout they sit above it.
		setOrientation(VERTICAL);
		mArcLayout = new ArcLayout(context);
		addView(mArcLayout);
		ImageView control = new ImageView(context);
		control.setImageResource(android.R.drawable.ic_input_add);
		control.setScaleType(ImageView.ScaleType.FIT_END);
		control.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The control toggles the menu both ways; an item tap can only close it.
				mArcLayout.switchState();
			}
		});
		addView(control);
	}

	/**
	 * Adds the item with its word from the arc_menu_items array, in the order
	 * the items are added; a tap on the word or the item runs the listener.
	 */
	public void addItem(View item, final OnClickListener listener) {
		LinearLayout row = new LinearLayout(getContext());
		row.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		TextView word = new TextView(getContext());
		// Padding values are in pixels.
		word.setPadding(8, 0, 8, 0);
		// The word is picked by the number of rows already added, before this row is added. The
		// first item takes entry 0 and the fifth takes entry 4, so the array needs an entry for
		// every item.
		word.setText(getResources().getStringArray(R.array.arc_menu_items)[mArcLayout.getChildCount()]);
		row.addView(word);
		row.addView(item);
		row.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu closes before the listener runs, so a listener that starts a screen
				// leaves the menu closed.
				itemDidDisappear();
				listener.onClick(v);
			}
		});
		mArcLayout.addView(row);
	}

	/**
	 * Closes the menu.
	 */
	public void itemDidDisappear() {
		// Only closes: on a closed menu, switchState would open it.
		if (mArcLayout.isExpanded()) {
			mArcLayout.switchState();
		}
	}
}
