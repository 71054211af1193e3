/*
 * Drives Avatar under Robolectric the way the app reaches it: a click on GenderSelectorActivity
 * stores the gender, and the intent it starts is replayed into a fresh Avatar. The tests check the
 * face shown for each gender, that Done writes a PNG under FMP-tmp and opens Settings with its
 * name and path, and that a reset extra clears the stored and static state and returns to the
 * selector.
 */
package com.selvovia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.selvovia.util.Constants;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

	private SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("FMP", 0);
	}

	// Chooses a gender on the launcher and opens the Avatar screen that it starts
	private Avatar chooseAndOpen(int genderimage) {
		GenderSelectorActivity selector = Robolectric.buildActivity(GenderSelectorActivity.class).setup().get();
		selector.findViewById(genderimage).performClick();
		Intent avatar = shadowOf(selector).getNextStartedActivity();
		// Clears the static flags that the selector's click just set, so the asserts that follow
		// pass only if Avatar reloads the flags from the FMP preferences.
		Constants.reset();
		return Robolectric.buildActivity(Avatar.class, avatar).setup().get();
	}

	private int faceOf(Avatar avatar) {
		ImageView face = avatar.findViewById(R.id.facemask);
		// The shadow reports which resource the drawable was built from, so the exact face id can
		// be compared.
		return shadowOf(face.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheStoredGendersFace() {
		Avatar avatar = chooseAndOpen(R.id.femaleimage);
		assertTrue(Constants.FEMALE && !Constants.MALE);
		// The expected id is face_mask_501 itself, so after a fresh choice the stored faceindex
		// must be 0 or unset.
		assertEquals(R.drawable.face_mask_501, faceOf(avatar));

		avatar = chooseAndOpen(R.id.maleimage);
		assertTrue(Constants.MALE && !Constants.FEMALE);
		assertEquals(R.drawable.face_mask_001, faceOf(avatar));
	}

	@Test
	public void doneKeepsTheAvatarAndOpensSettings() {
		Avatar avatar = chooseAndOpen(R.id.maleimage);
		avatar.findViewById(R.id.toolbar_donelayout).performClick();

		Intent settings = shadowOf(avatar).getNextStartedActivity();
		assertEquals(Settings.class.getName(), settings.getComponent().getClassName());
		File file = new File(settings.getStringExtra("filepath"));
		// The path must equal the FMP-tmp folder plus the name extra, so the two extras agree.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "FMP-tmp/" + settings.getStringExtra("filename")), file);
		assertTrue(file.getName().endsWith(".png"));
		assertNotNull(Constants.BITMAP_IMAGE);
		// Decoding the written file and comparing its width with the shared bitmap ties the PNG to
		// the rendered layout.
		assertEquals(Constants.BITMAP_IMAGE.getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
		assertEquals(avatar.findViewById(R.id.imagelayout).getHeight(), Constants.BITMAP_IMAGE.getHeight());
	}

	@Test
	public void resetStartsOverFromTheGenderSelector() {
		chooseAndOpen(R.id.femaleimage);
		// Sets static state by hand so the reset has something to clear; 3 is just a nonzero page
		// index.
		Constants.FEMALE = true;
		Constants.EYES_PAGE_INDEX = 3;
		Intent reset = new Intent(RuntimeEnvironment.getApplication(), Avatar.class).putExtra("reset", true);
		Avatar avatar = Robolectric.buildActivity(Avatar.class, reset).setup().get();

		assertFalse(Constants.FEMALE);
		assertEquals(0, Constants.EYES_PAGE_INDEX);
		// Defaults of true make this pass only if both flags were written as false, not merely
		// left absent.
		assertFalse(preferences().getBoolean("female", true) || preferences().getBoolean("male", true));
		Intent selector = shadowOf(avatar).getNextStartedActivity();
		assertEquals(GenderSelectorActivity.class.getName(), selector.getComponent().getClassName());
		// The reset branch calls finish() after starting the selector.
		assertTrue(avatar.isFinishing());
	}
}
