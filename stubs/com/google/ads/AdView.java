// Stand-in for the Google AdMob SDK's banner AdView: an ad network can't be reached here,
// so a banner loads nothing and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {

	/**
	 * Size and unit id are ignored.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
