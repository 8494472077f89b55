// Stand-in for the ad service's banner: a View that can be added to a layout; no ad ever loads, so it
// stays hidden and takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
		setVisibility(GONE);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Fetches nothing in this stub, unlike the real banner.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
