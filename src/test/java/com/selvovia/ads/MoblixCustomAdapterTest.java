/*
 * Checks that MoblixCustomAdapter.displayBannerAds builds its static banner view on the
 * Robolectric activity it is handed.
 */
package com.selvovia.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoblixCustomAdapterTest {

	@Test
	public void bannerIsBuiltOnTheActivityItIsHanded() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		// adView is static and shared across tests, so it is cleared first; otherwise a banner
		// left by another test would pass assertNotNull.
		MoblixCustomAdapter.adView = null;
		MoblixCustomAdapter adapter = new MoblixCustomAdapter();

		adapter.displayBannerAds(act);
		assertNotNull(MoblixCustomAdapter.adView);
		assertSame(act, MoblixCustomAdapter.adView.getContext());
		adapter.destroyBannerAds();
	}
}
