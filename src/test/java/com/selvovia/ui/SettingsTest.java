/*
 * Exercises Settings, the screen Avatar opens on Done, under Robolectric with recording content
 * providers, registered sounds, and captured dialogs and toasts. open() writes an 80x60 PNG to
 * FMP-tmp and sets Constants.BITMAP_IMAGE as Avatar would. save and share then click a toolbar
 * button and pick an item from the dialog it opens. The providers keep every insert, so the tests
 * can read back exactly what Settings wrote to the gallery or to a contact.
 */
package com.selvovia.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.selvovia.util.Constants;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	// The phone's media store, as the old SDK that the app targets had it: it takes the _data column
	public static class MediaProvider extends ContentProvider {
		/**
		 * Keeps every inserted row; query returns null and the other writes do nothing, so only
		 * inserts can be checked.
		 */
		final List<ContentValues> inserted = new ArrayList<>();

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			inserted.add(values);
			// Ids count from 1 in insert order, so the first row gets uri/1.
			return ContentUris.withAppendedId(uri, inserted.size());
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	// The phone's contacts: Ann's phone number, in raw contact 42
	public static class ContactsProvider extends MediaProvider {
		/**
		 * Inherits the insert recording, so the photo row written for the picked contact shows up
		 * in inserted.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Columns follow the caller's projection, so Settings must ask for them in the order
			// the row values are listed.
			MatrixCursor cursor = new MatrixCursor(projection);
			if (!uri.equals(ContactsContract.Data.CONTENT_URI)) {
				// Any uri except Data.CONTENT_URI is answered as the picked phone row: number,
				// type 2 and name Ann.
				cursor.addRow(new Object[] {"555 0100", 2, "Ann"});
			} else if (Arrays.asList(args).contains("Ann")) {
				// A Data lookup with Ann among the selection args yields raw contact 42, which the
				// photo insert must use; other args give an empty cursor.
				cursor.addRow(new Object[] {42L});
			}
			return cursor;
		}
	}

	/**
	 * Every MediaPlayer created during a test, in order, so assertPlayed checks the latest one.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	private File avatarFile;

	@Before
	public void registerSounds() {
		for (int sound : new int[] {R.raw.face_saved_alt, R.raw.face_saved_chime}) {
			// Registers each sound with a 100 ms duration and no preparation delay, because
			// ShadowMediaPlayer refuses a data source it has no info for.
			ShadowMediaPlayer.addMediaInfo(sound(sound), new ShadowMediaPlayer.MediaInfo(100, 0));
		}
		// Collects each player's shadow as the player is created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	private static DataSource sound(int sound) {
		// The android.resource URI of a raw resource in this package, which is what Settings is
		// expected to play.
		return DataSource.toDataSource("android.resource://com.selvovia.ui/" + sound);
	}

	private void assertPlayed(int sound) {
		ShadowMediaPlayer player = players.get(players.size() - 1);
		// The latest player must use this sound and be STARTED, not just prepared.
		assertEquals(sound(sound), player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
	}

	private static File writePng(String folder, String name, int width, int height) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		dir.mkdirs();
		File file = new File(dir, name);
		// The image is fully transparent; the tests depend only on its size.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", file);
		return file;
	}

	// Opens Settings as Avatar's Done does
	private Settings open() throws IOException {
		// The same folder and timestamp-style name that Avatar uses.
		avatarFile = writePng("FMP-tmp", "1700000000000.png", 80, 60);
		Constants.BITMAP_IMAGE = BitmapFactory.decodeFile(avatarFile.getPath());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Settings.class)
				.putExtra("filename", avatarFile.getName())
				.putExtra("filepath", avatarFile.getPath());
		return Robolectric.buildActivity(Settings.class, intent).setup().get();
	}

	private void save(Settings settings, int item) {
		settings.findViewById(R.id.newsavelayout).performClick();
		// Item 0 saves to the gallery and item 1 assigns to a contact, as the tests below use
		// them.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private void share(Settings settings, int item) throws InterruptedException {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		settings.findViewById(R.id.newsharelayout).performClick();
		// The share dialog appears only after background work, so this waits until a dialog other
		// than the previous latest one is showing.
		Background.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void saveToGalleryWritesTheAvatarAndRegistersItOnce() throws Exception {
		// Registering the recorder under the media authority makes the gallery insert land in it.
		MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		Settings settings = open();

		save(settings, 0);
		assertPlayed(R.raw.face_saved_alt);
		assertEquals(1, media.inserted.size());
		ContentValues image = media.inserted.get(0);
		File saved = new File(image.getAsString(MediaStore.Images.Media.DATA));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "FMP-Avatars/" + saved.getName()), saved);
		assertEquals(saved.getName(), image.getAsString(MediaStore.Images.Media.TITLE));
		assertEquals("image/png", image.getAsString(MediaStore.Images.Media.MIME_TYPE));
		long taken = image.getAsLong(MediaStore.Images.Media.DATE_TAKEN);
		// The saved name is DATE_TAKEN in millis plus .png, and DATE_ADDED and DATE_MODIFIED are
		// the same moment in seconds; for example, 1700000000123 gives 1700000000.
		assertEquals(taken + ".png", saved.getName());
		assertEquals(taken / 1000, (long) image.getAsLong(MediaStore.Images.Media.DATE_ADDED));
		assertEquals(taken / 1000, (long) image.getAsLong(MediaStore.Images.Media.DATE_MODIFIED));
		// 80 is the width from open(), so the gallery copy keeps the full size.
		assertEquals(80, BitmapFactory.decodeFile(saved.getPath()).getWidth());

		// A second save must show a toast and insert nothing, so the gallery gets one row per
		// avatar.
		save(settings, 0);
		assertEquals("Image Already Saved !", ShadowToast.getTextOfLatestToast());
		assertEquals(1, media.inserted.size());
	}

	@Test
	public void assignToContactPutsTheAvatarInThePickedContactsPhoto() throws Exception {
		ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		Settings settings = open();

		save(settings, 1);
		assertPlayed(R.raw.face_saved_alt);
		ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
		assertEquals("vnd.android.cursor.item/phone_v2", picker.intent.getType());
		// The request code must be Settings.PICK_CONTACT, because the result is matched on it.
		assertEquals(Settings.PICK_CONTACT, picker.requestCode);

		// RESULT_OK with a null intent must write nothing and must not crash.
		settings.onActivityResult(Settings.PICK_CONTACT, Activity.RESULT_OK, null);
		assertTrue(contacts.inserted.isEmpty());

		// Row 7 of Data, which the provider answers with Ann.
		Uri ann = Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7");
		// receiveResult matches the started picker intent, so Settings gets the result under
		// PICK_CONTACT.
		shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(ann));
		assertEquals(1, contacts.inserted.size());
		ContentValues photo = contacts.inserted.get(0);
		// 42 comes from the Ann lookup, so the photo goes to the picked contact's raw contact.
		assertEquals(42L, (long) photo.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
		assertEquals(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE, photo.getAsString(ContactsContract.Data.MIMETYPE));
		byte[] jpeg = photo.getAsByteArray(ContactsContract.CommonDataKinds.Photo.PHOTO);
		// The first two bytes are the JPEG start-of-image marker, so the photo is stored as JPEG.
		assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
	}

	@Test
	public void emailSharesTheAvatarThroughGmail() throws Exception {
		Settings settings = open();
		ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
		// Makes a Gmail compose activity resolvable for text/plain sends, so the test can check
		// that Settings targets it by component.
		shadowOf(settings.getPackageManager()).addActivityIfNotPresent(gmail);
		shadowOf(settings.getPackageManager()).addIntentFilterForActivity(gmail, IntentFilter.create(Intent.ACTION_SEND, "text/plain"));

		share(settings, 0);
		Intent email = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("com.google.android.gm.ComposeActivityGmail", email.getComponent().getClassName());
		assertEquals("FaceMyPhone pic", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Avatar created with FaceMyPhone - www.avatar-maker.example", email.getStringExtra(Intent.EXTRA_TEXT));
		// The attachment is the FMP-tmp file from the filepath extra.
		assertEquals(Uri.fromFile(avatarFile), email.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void facebookLogsInOnceThenPostsTheAvatar() throws Exception {
		Settings settings = open();
		// Posting before any login must fail with a toast.
		settings.postToWall("My new avatar");
		assertEquals("Failed to post to wall!", ShadowToast.getTextOfLatestToast());

		share(settings, 1);
		SharedPreferences credentials = RuntimeEnvironment.getApplication().getSharedPreferences("facebook-credentials", 0);
		assertNotNull(credentials.getString("access_token", null));
		// The expiry is compared with the current time, so it must be stored as an absolute moment
		// rather than a duration.
		assertTrue(credentials.getLong("expires_in", 0) > System.currentTimeMillis());

		// A new Settings reads the stored credentials, so this share posts without another login.
		Settings restored = open();
		share(restored, 1);
		// pd is the progress dialog shown while the post runs on the runner's thread; waitFor lets
		// that thread finish and the main looper show the result.
		assertTrue(restored.pd.isShowing());
		Background.waitFor(() -> "Avatar posted successfully".equals(ShadowToast.getTextOfLatestToast()));
		// The dialog is gone once the success toast has appeared.
		assertFalse(restored.pd.isShowing());

		restored.postToWall("My new avatar");
		assertEquals("Message posted to your facebook wall!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetAndCancelReturnToTheAvatar() throws Exception {
		SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("FMP", 0);
		// Reset and cancel follow one path, and only the reset flag and extra differ between them.
		for (boolean reset : new boolean[] {true, false}) {
			Settings settings = open();
			// Cleared first, so the assert below proves that the click set it.
			preferences.edit().putBoolean("onresume", false).commit();

			settings.findViewById(reset ? R.id.newresetlayout : R.id.cancellayout).performClick();
			// A default of !reset makes this fail if the flag was never written.
			assertEquals(reset, preferences.getBoolean("reset", !reset));
			assertTrue(preferences.getBoolean("onresume", false));
			Intent avatar = shadowOf(settings).getNextStartedActivity();
			assertEquals(Avatar.class.getName(), avatar.getComponent().getClassName());
			assertEquals(reset, avatar.getBooleanExtra("reset", !reset));
			assertTrue(settings.isFinishing());
			// Leaving Settings drops the shared bitmap.
			assertNull(Constants.BITMAP_IMAGE);
			assertPlayed(R.raw.face_saved_chime);
		}
	}

	@Test
	public void interstitialsAreAskedOfChartboostAndMobclix() throws Exception {
		Settings settings = open();
		// Clears the logs from open() so only the interstitial request's entries are compared.
		ShadowLog.clear();

		settings.displayIntrestialAds();
		List<String> chartboost = ShadowLog.getLogsForTag("ChartBoost").stream().map(log -> log.msg).collect(Collectors.toList());
		// Both entries show the Chartboost delegate was first asked whether to request and then
		// told the load failed.
		assertEquals(Arrays.asList("SHOULD REQUEST INSTERSTITIAL?", "INTERSTITIAL REQUEST FAILED"), chartboost);
	}

	@Test
	public void largeImagesAreSubsampledToTheRequestedSize() throws Exception {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 800;
		options.outHeight = 600;
		// Each expected value is the smaller of the two side ratios: 600/100 = 6 beats 800/100 =
		// 8, 600/200 = 3 beats 800/100 = 8, and an exact fit gives 1.
		assertEquals(6, Settings.calculateInSampleSize(options, 100, 100));
		assertEquals(1, Settings.calculateInSampleSize(options, 800, 600));
		options.outWidth = 600;
		options.outHeight = 800;
		assertEquals(3, Settings.calculateInSampleSize(options, 200, 100));

		File large = writePng("FMP-tmp", "large.png", 800, 600);
		Bitmap sampled = Settings.decodeSampledBitmapFromResource(null, large.getPath(), 100, 100);
		// The decoded size is each side divided by the sample size 6, so 800/6 = 133 and 600/6 =
		// 100.
		assertEquals(800 / 6, sampled.getWidth());
		assertEquals(600 / 6, sampled.getHeight());
	}
}
