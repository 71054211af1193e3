/*
 * Shows the avatar face for the stored gender and, on Done, renders the avatar layout to a PNG and
 * opens Settings with it. onCreate first handles a reset extra: it clears Constants and the gender
 * flags in the FMP preferences, returns to GenderSelectorActivity and finishes before any view is
 * looked up. Otherwise it copies the stored gender into Constants.MALE and FEMALE, which choose
 * the face drawable. saveAndOpenSettings hands the rendered bitmap to Settings through
 * Constants.BITMAP_IMAGE and passes the file's name and path as extras.
 */
package com.selvovia.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selvovia.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Avatar extends Activity {

	RelativeLayout imagelayout;
	ImageView facemask;
	LinearLayout donelayout;
	SharedPreferences preference;
	final String ACTIVITY_NAME = getClass().getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avatar);

		// Holds the male and female flags and the faceindex read below, and the reset branch
		// clears the flags in the same file.
		preference = getApplicationContext().getSharedPreferences("FMP", MODE_PRIVATE);

		// Reset: the avatar starts over from the gender selector
		if (getIntent().getBooleanExtra("reset", false)) {
			Constants.reset();
			SharedPreferences.Editor editor = preference.edit();
			editor.putBoolean("male", false);
			editor.putBoolean("female", false);
			// commit writes synchronously, so the cleared flags are stored before
			// GenderSelectorActivity starts.
			editor.commit();

			Intent genderintent = new Intent(Avatar.this, GenderSelectorActivity.class);
			genderintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(genderintent);
			finish();
			// Returning here keeps the views below from being looked up in an activity that is
			// already finishing.
			return;
		}

		// Both flags are false when nothing was stored, and then firstface falls back to the male
		// masks.
		Constants.MALE = preference.getBoolean("male", false);
		Constants.FEMALE = preference.getBoolean("female", false);

		imagelayout = (RelativeLayout) findViewById(R.id.imagelayout);
		facemask = (ImageView) findViewById(R.id.facemask);
		donelayout = (LinearLayout) findViewById(R.id.toolbar_donelayout);

		int firstface = Constants.FEMALE ? R.drawable.face_mask_501 : R.drawable.face_mask_001;
		// Adds faceindex to the id of the gender's first mask, so this relies on the masks having
		// consecutive resource ids; for example, female with faceindex 2 shows the id two after
		// face_mask_501.
		facemask.setImageResource(firstface + preference.getInt("faceindex", 0));

		donelayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				saveAndOpenSettings();
			}
		});
	}

	// Draws the avatar, keeps it in FMP-tmp and hands it to the save-and-share screen
	public void saveAndOpenSettings() {
		try {
			// The bitmap takes the layout's current size, so a zero width or height makes
			// createBitmap throw and the catch shows the toast.
			Bitmap bitmap = Bitmap.createBitmap(imagelayout.getWidth(), imagelayout.getHeight(), Bitmap.Config.ARGB_8888);
			imagelayout.draw(new Canvas(bitmap));
			// This is set before the file is written, so it stays set even when writing fails.
			Constants.BITMAP_IMAGE = bitmap;

			File direct = new File(Environment.getExternalStorageDirectory() + "/FMP-tmp");
			// The result is ignored; if the folder can't be made, FileOutputStream throws and the
			// catch handles it.
			direct.mkdirs();
			// The name is a millisecond timestamp such as 1700000000000.png, so a later Done
			// writes a new file rather than overwriting the old one.
			String filename = String.valueOf(System.currentTimeMillis()) + ".png";
			File file = new File(direct, filename);
			OutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			Log.i(ACTIVITY_NAME, "avatar stored - " + file.getAbsolutePath());

			// Settings receives the picture both by name and path here and as
			// Constants.BITMAP_IMAGE above.
			Intent settingsintent = new Intent(Avatar.this, Settings.class);
			settingsintent.putExtra("filename", filename);
			settingsintent.putExtra("filepath", file.getAbsolutePath());
			startActivity(settingsintent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Unable to save avatar !", Toast.LENGTH_SHORT).show();
		}
	}
}
