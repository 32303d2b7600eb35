// Stand-in for the Baidu ad SDK's banner and video ad view: an empty view that keeps its listener.
// It reaches no ad server, plays no ad and calls no listener method.
package com.baidu.mobads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

	private AdViewListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdView(Context context, AdSize size, String placeId) {
		super(context);
	}

	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}

	public AdViewListener getListener() {
		return listener;
	}
}
