package com.alneren.arcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The menu of the tab screens: its control opens and closes it, and a tap on
 * an item runs the item's listener and closes it.
 */
public class ArcMenu extends LinearLayout {

	public ArcLayout mArcLayout;

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mArcLayout = new ArcLayout(context);
		addView(mArcLayout);
		ImageView control = new ImageView(context);
		control.setImageResource(android.R.drawable.ic_input_add);
		control.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mArcLayout.switchState();
			}
		});
		addView(control);
	}

	public void addItem(View item, final OnClickListener listener) {
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				itemDidDisappear();
				listener.onClick(v);
			}
		});
		mArcLayout.addView(item);
	}

	/**
	 * Closes the menu.
	 */
	public void itemDidDisappear() {
		if (mArcLayout.isExpanded()) {
			mArcLayout.switchState();
		}
	}
}
