/*
 * Tests GenderSelectorActivity, the launcher: its splash sequence, its jump to Avatar when a
 * gender is stored, and what a gender click stores. The splash runs in the Splash service that the
 * activity starts, so startSplash takes that started intent and runs the service by hand.
 * Background.waitFor then lets the splash's background work reach the main looper until the
 * expected view shows or the activity finishes. A click is checked against the static Constants
 * flags, the FMP preferences that Avatar reads later, and the started intent.
 */
package com.selvovia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.selvovia.service.Splash;
import com.selvovia.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenderSelectorActivityTest {

	private SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("FMP", 0);
	}

	// Runs the splash service that the launcher started, as the phone would
	private void startSplash() {
		// Robolectric records started services instead of running them, so the splash would never
		// run without this step.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(Splash.class.getName(), service.getComponent().getClassName());
		// Creates the service, then delivers onStartCommand with flags 0 and start id 1, as for a
		// first start.
		Robolectric.buildService(Splash.class, service).create().startCommand(0, 1);
	}

	@Test
	public void splashShowsTheLogoThenTheGenderChoice() throws Exception {
		GenderSelectorActivity activity = Robolectric.buildActivity(GenderSelectorActivity.class).setup().get();
		View startup = activity.findViewById(R.id.startuplayout);
		View logo = activity.findViewById(R.id.logolayout);
		View choice = activity.findViewById(R.id.genderselectorlayout);
		assertEquals(View.VISIBLE, startup.getVisibility());
		// Before the splash runs, the startup screen shows the developers background.
		assertEquals(R.drawable.gui_developers_bg, shadowOf(startup.getBackground()).getCreatedFromResId());

		startSplash();
		// Each stage is awaited rather than asserted at once, because the switch between screens
		// arrives from background work through the main looper.
		Background.waitFor(() -> logo.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, startup.getVisibility());
		Background.waitFor(() -> choice.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, logo.getVisibility());
		// With no stored gender, the activity stays open on the choice screen.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void splashGoesStraightToTheAvatarWhenAGenderIsStored() throws Exception {
		// commit writes synchronously, so the flag is stored before the activity and the splash
		// read it.
		preferences().edit().putBoolean("female", true).commit();
		GenderSelectorActivity activity = Robolectric.buildActivity(GenderSelectorActivity.class).setup().get();

		startSplash();
		Background.waitFor(activity::isFinishing);
		Intent avatar = shadowOf(activity).getNextStartedActivity();
		assertEquals(Avatar.class.getName(), avatar.getComponent().getClassName());
		// A default of true means the extra must be absent or false, so a stored gender never
		// opens Avatar in reset mode.
		assertFalse(avatar.getBooleanExtra("reset", true));
	}

	@Test
	public void choosingAGenderStoresTheDefaultAvatarAndOpensIt() {
		GenderSelectorActivity activity = Robolectric.buildActivity(GenderSelectorActivity.class).setup().get();
		LinearLayout banner = activity.findViewById(R.id.genderselectoradbanner);
		// The banner is put into its container as an AdView before any click.
		assertTrue(banner.getChildAt(0) instanceof AdView);

		activity.findViewById(R.id.maleimage).performClick();
		assertTrue(Constants.MALE && !Constants.FEMALE && Constants.FACE_TOOLBAR);
		assertTrue(preferences().getBoolean("male", false));
		// The stored defaults begin with the chosen gender, and the female check below shows the
		// rest of the string is the same for both genders.
		assertEquals("male,0,0,0,0,short,0,0,0,0,0,0,0,0,0", preferences().getString("imageindex", null));
		assertEquals("1,2,0,2,1,100,100", preferences().getString("colorindex", null));
		assertEquals(25, preferences().getInt("bgcolorindex", 0));
		assertEquals(Avatar.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// A new activity is needed because the first one finished after its click.
		activity = Robolectric.buildActivity(GenderSelectorActivity.class).setup().get();
		activity.findViewById(R.id.femaleimage).performClick();
		assertTrue(Constants.FEMALE && !Constants.MALE);
		// male must now be false, so choosing female replaces the earlier male flag instead of
		// adding to it.
		assertTrue(preferences().getBoolean("female", false) && !preferences().getBoolean("male", true));
		assertEquals("female,0,0,0,0,short,0,0,0,0,0,0,0,0,0", preferences().getString("imageindex", null));
		assertEquals(Avatar.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
