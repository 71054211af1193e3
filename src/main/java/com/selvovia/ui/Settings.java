/*
 * Runs the screen shown after an avatar is edited. It offers cancel and reset, which return to the
 * Avatar screen; save, which writes the shared edited bitmap to external storage and the media
 * store or sets the image at the "filepath" extra as a picked contact's photo; and share, which
 * sends that image by email or uploads it to Facebook. The static Constants.BITMAP_IMAGE is the
 * save source, and cancel, reset, onPause and a finished save each clear it. Facebook credentials
 * persist in a private preferences file and are restored in onCreate. The upload runs on a worker
 * thread, and its listeners post results back with runOnUiThread.
 */
package com.selvovia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.ChartBoost;
import com.selvovia.ads.ChartboostCustomAdapter;
import com.selvovia.ads.MoblixCustomAdapterInterstial;
import com.selvovia.facebook.AsyncFacebookRunner;
import com.selvovia.facebook.BaseDialogListener;
import com.selvovia.facebook.BaseRequestListener;
import com.selvovia.facebook.DialogError;
import com.selvovia.facebook.Facebook;
import com.selvovia.facebook.FacebookError;
import com.selvovia.facebook.Util;
import com.selvovia.util.Constants;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.Timer;

import org.json.JSONException;

public class Settings extends Activity {

	/**
	 * Created in onCreate with APP_ID and filled from saved credentials; used by the share dialog,
	 * by login and by the upload runnable.
	 */
	private Facebook facebook;
	AsyncFacebookRunner mAsyncRunner;
	/**
	 * Holds whichever options dialog is showing, save or share; both item handlers dismiss through
	 * this field, so it must be assigned before the dialog is shown.
	 */
	AlertDialog dailog;
	AlertDialog saveImageDialog;
	LinearLayout savelayout;
	LinearLayout resetlayout;
	LinearLayout cancellayout;
	LinearLayout sharelayout;
	/**
	 * Request code for the phone-contact picker started from the save dialog.
	 */
	public static final int PICK_CONTACT = 1;

	public static Bitmap contactAvatar;
	String avatarName = "";
	/**
	 * Static, set to this activity in onCreate; displayIntrestialAds hands it to the ad adapters.
	 */
	static Context context;
	/**
	 * Created once in onCreate and reused for every upload; shown before the upload thread starts
	 * and dismissed by the upload listener or the runnable's failure path.
	 */
	ProgressDialog pd;
	String directory = "";
	String imagename = "";
	/**
	 * Image file path from the "filepath" extra; it is the source for the contact photo, the email
	 * attachment and the Facebook upload.
	 */
	String path = "";

	String name="";
	final String ACTIVITY_NAME = getClass().getName();
	private String messageToPost;
	RelativeLayout lyt;
	/**
	 * Static, so all instances share it; displayIntrestialAds and onDestroy cancel it.
	 */
	static Timer timer = new Timer();

	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Names the private preferences file whose TOKEN and EXPIRES entries hold the Facebook session
	 * between launches.
	 */
	private static final String KEY = "facebook-credentials";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";

	private static final String[] PERMISSIONS =
		new String[] {"publish_stream" };
		/**
		 * Set to the saved PNG's absolute path by saveImageToGallery; cancel, reset and onPause
		 * set it back to "".
		 */
		String filepath;
	/**
	 * Reads the intent extras, wires the four buttons, prepares the progress dialog, restores any
	 * saved Facebook session and shows an interstitial ad.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		name= getIntent().getStringExtra("filename");
		path = getIntent().getStringExtra("filepath");
		sharelayout=(LinearLayout)findViewById(R.id.newsharelayout);
		resetlayout=(LinearLayout)findViewById(R.id.newresetlayout);
		savelayout=(LinearLayout)findViewById(R.id.newsavelayout);
		cancellayout=(LinearLayout)findViewById(R.id.cancellayout);
		
		pd = new ProgressDialog(Settings.this);
		pd.setMessage("Uploading Avatar !");

		
		context = Settings.this;

		cancellayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// Clears the shared bitmap and stores reset=false and onresume=true in the "FMP"
				// preferences; the same reset and editimage values also go in the intent extras
				// for the Avatar screen.
				Constants.BITMAP_IMAGE = null;
				filepath = "";
				SharedPreferences preference = getApplicationContext().getSharedPreferences("FMP", MODE_PRIVATE);
				SharedPreferences.Editor editor = preference.edit();
				editor.putBoolean("reset", false);
				editor.putBoolean("onresume", true);
				editor.commit();

				Intent ipavatar = new Intent(Settings.this,Avatar.class);
				// SINGLE_TOP reuses an Avatar instance already at the top instead of stacking a
				// new one, and finish() below keeps this screen off the back stack.
				ipavatar.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				ipavatar.putExtra("reset", false);
				ipavatar.putExtra("editimage", false);
				startActivity(ipavatar);
				finish();
				playResetAndCancelSound();

			}
		});


		sharelayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// Goes through ShareTask so the share dialog is built in onPostExecute on the UI
				// thread.
				new ShareTask().execute();
				
				

			}
		});

		resetlayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// Same as cancel except that reset=true is written to both the preferences and the
				// extra.
				Constants.BITMAP_IMAGE = null;
				filepath = "";
				SharedPreferences preference = getApplicationContext().getSharedPreferences("FMP", MODE_PRIVATE);
				SharedPreferences.Editor editor = preference.edit();
				editor.putBoolean("reset", true);
				editor.putBoolean("onresume", true);
				editor.commit();

				Intent ipavatar = new Intent(Settings.this,Avatar.class);
				ipavatar.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				ipavatar.putExtra("reset", true);
				ipavatar.putExtra("editimage", false);
				startActivity(ipavatar);
				finish();
				playResetAndCancelSound();

			}
		});


		savelayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				
				// Stored in the field before show() because the dialog's item handler dismisses it
				// through dailog.
				dailog = showSaveDialog();
				dailog.show();
			}
		});

		// Takes a static reference to the shared bitmap as it is when the screen is created.
		contactAvatar = Constants.BITMAP_IMAGE;
		facebook = new Facebook(APP_ID);
		// A saved token that is still valid lets the Facebook share path skip login.
		restoreCredentials(facebook);

		ChartboostCustomAdapter chartboost = new ChartboostCustomAdapter();
		chartboost.displayChartBoostIntersialAdds(Settings.this);
	}
	
	/**
	 * Fetches the shared ChartBoost instance with this activity each time the screen comes to the
	 * front.
	 */
	public void onResume(){
		super.onResume();
		ChartBoost.getSharedChartBoost(Settings.this);
	}
	
	@Override
	public void onPause() {
		Log.i(ACTIVITY_NAME, "==================== onPause");
		super.onPause();
		// Any pause, including opening the contact picker, drops the in-memory bitmap, so a
		// gallery save after returning reports "Image Already Saved !".
		Constants.BITMAP_IMAGE = null;
		filepath = "";
	}

	@Override
	public void onDestroy() {
		Log.i(ACTIVITY_NAME, "==================== onDestroy");
		super.onDestroy();
		
		System.gc();
		// Cancels the static timer, which affects every instance in the process.
		timer.cancel();
		finish();
	}

	public void displayIntrestialAds(){
		Log.i(getClass().getName(), "Inside displayIntrestialAds !");
		try{
		
			ChartboostCustomAdapter chartboost = new ChartboostCustomAdapter();
			chartboost.displayChartBoostIntersialAdds(context);
			MoblixCustomAdapterInterstial mobclixintrestial = new MoblixCustomAdapterInterstial();
			mobclixintrestial.initInterstitialLayout(context);
			timer.cancel();
		}catch(Exception e){
			e.printStackTrace();
		}
	}//end of displayIntrestialAds

	/**
	 * Writes the shared bitmap as a PNG named by the current epoch milliseconds into FMP-Avatars
	 * on external storage, then registers it in the media store. For example, 123456789000 ms
	 * gives 123456789000.png with DATE_ADDED 123456789.
	 */
	public void saveImageToGallery(){

		Log.i(ACTIVITY_NAME, "Directory Created...");
		try{
			// A null bitmap means it was already saved (it is cleared after a save) or was cleared
			// by cancel, reset or onPause.
			if(Constants.BITMAP_IMAGE==null){
				Toast.makeText(getApplicationContext(), "Image Already Saved !", Toast.LENGTH_SHORT).show();
			}else{

				long currenttime = new Date().getTime();
				File direct = new File(Environment.getExternalStorageDirectory() + "/FMP-Avatars");
				// A failed mkdir is only logged; opening the stream below then throws, and the
				// catch shows "Unable to save image !".
				if(!direct.exists()) {
					if(direct.mkdir()) {
						Log.i(ACTIVITY_NAME, "Directory Created...");
						//directory does not exist, but we can successfully create it
					}else{
						Log.i(ACTIVITY_NAME, "Unable to create directory");
						//unable to create the directory
					}
				}//end of if
				Log.i(ACTIVITY_NAME, "Directory exists");
				directory = Environment.getExternalStorageDirectory().toString() + "/FMP-Avatars";
				imagename=String.valueOf(currenttime) + ".png";
				File file = new File(directory, String.valueOf(currenttime) + ".png");
				OutputStream fos = new FileOutputStream(file);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				// PNG is lossless, so the quality argument of 50 is ignored.
				Constants.BITMAP_IMAGE.compress(Bitmap.CompressFormat.PNG, 50, bos);
				bos.flush();
				bos.close();

				Log.i(ACTIVITY_NAME, "file stored ");

				ContentValues image = new ContentValues();
				image.put(MediaStore.Images.Media.TITLE, String.valueOf(currenttime) + ".png");
				image.put(MediaStore.Images.Media.DISPLAY_NAME, String.valueOf(currenttime) + ".png");
				image.put(MediaStore.Images.Media.DESCRIPTION, "My Avatar");
				// The media store keeps DATE_ADDED and DATE_MODIFIED in seconds but DATE_TAKEN in
				// milliseconds, hence the division on two of them.
				image.put(MediaStore.Images.Media.DATE_ADDED, currenttime / 1000);
				image.put(MediaStore.Images.Media.DATE_TAKEN, currenttime);
				image.put(MediaStore.Images.Media.DATE_MODIFIED, currenttime / 1000);
				image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
				image.put(MediaStore.Images.Media.ORIENTATION, 0);
				filepath = file.getAbsolutePath();
				image.put(MediaStore.Images.Media.BUCKET_ID,file.getAbsolutePath().hashCode());
				image.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME,String.valueOf(currenttime) + ".png");
				image.put(MediaStore.Images.Media.SIZE,file.length());
				image.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
				// Inserting the row with DATA set to the file path makes gallery apps list the new
				// file.
				Settings.this.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
				// Clearing the bitmap here makes a second save in the same visit show "Image
				// Already Saved !".
				Constants.BITMAP_IMAGE = null;
				Log.i(ACTIVITY_NAME, "Image saved");
			}
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Unable to save image !", Toast.LENGTH_SHORT).show();
		}
	}//end of saveImageToGallery

	// builds the options dialog for saving the avatar
	private AlertDialog showSaveDialog() {

		// Indexes 0 and 1 have handlers; choosing Cancel (2) only reaches the dismiss call.
		final CharSequence[] items = {"Save images to Gallery", "Assign to contact", "Cancel"};
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				Settings.this);
		dialogBuilder.setTitle("Options");

		dialogBuilder.setItems(items,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				if(item == 0){
					playSaveSound();
					Log.i(ACTIVITY_NAME, "Save Image to gallery");
					//To save the Image to file 
					saveImageToGallery();

				}
				if(item == 1){
					playSaveSound();
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					// This MIME type limits the picker to phone-number rows, so the returned URI
					// supports the Phone columns queried in onActivityResult.
					intent.setType("vnd.android.cursor.item/phone_v2");
					startActivityForResult(intent, PICK_CONTACT);

				}
				dailog.dismiss();

			}
		});

		return dialogBuilder.create();

	}


	/**
	 * Handles the contact pick for any request code; only non-null data with a URI goes on. It
	 * reads the picked display name, compresses the image at path to JPEG 75, finds the raw
	 * contact ID of a phone row with that name, then updates its photo row or inserts one.
	 */
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		Log.i(ACTIVITY_NAME, "================================");

		if(data!=null){
			try{
				Uri contactData = data.getData();
				if (contactData != null) {
					Cursor c =  null;
					try {
						c = getContentResolver().query(contactData,
								new String[] {
										ContactsContract.CommonDataKinds.Phone.NUMBER,
										ContactsContract.CommonDataKinds.Phone.TYPE,
										ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, }, null,
										null, null);
						if (c != null && c.moveToFirst()) {
							// Index 2 is DISPLAY_NAME, following the projection order above.
							String name = c.getString(2);
							Bitmap source = BitmapFactory.decodeFile(path);
							Log.i(ACTIVITY_NAME, "filepath - "+path);
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							source.compress(Bitmap.CompressFormat.JPEG, 75, stream);
							// The name is bound as an argument and the MIME type is inlined,
							// giving "display_name=? AND
							// mimetype='vnd.android.cursor.item/phone_v2'". If several contacts
							// share the name, the first row returned wins.
							String select = String.format("%s=? AND %s='%s'",
									ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.MIMETYPE,
									ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
							String[] projection = new String[] {ContactsContract.Data.RAW_CONTACT_ID};
							c.close();
							c = getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, select,
									new String[] {name}, null
									);

							// Stays -1 when no row matches, and then the write below is skipped
							// entirely.
							long rawContactId = -1;
							if (c.moveToFirst()) {
								rawContactId = c.getLong(c.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
							}
							c.close();

							ContentValues values = new ContentValues();
							values.clear();
							values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
							values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
							values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, stream.toByteArray());

							String photoWhere = ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?";
							String[] photoArgs = new String[] {String.valueOf(rawContactId), ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE};
							// Update first replaces an existing photo row; insert runs only when
							// the update changed no rows.
							if (rawContactId != -1 && getApplicationContext().getContentResolver().update(ContactsContract.Data.CONTENT_URI, values, photoWhere, photoArgs) == 0) {
								getApplicationContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
							}

						}//end of if		

					} catch (Exception e) {
						e.printStackTrace();
					}finally {
						if (c != null) {
							c.close();
						}
					}
				}
			}catch(IllegalArgumentException ile){
				ile.printStackTrace();
				Log.e("IllegalArgumentException :: ", ile.toString());
			}catch(Exception e){
				e.printStackTrace();
				Log.e("Error :: ", e.toString());
			}
		}

	}//end of onActivityResult



	// builds the dialog for sharing the avatar by email or Facebook
	private AlertDialog showShareDialog() {

		final CharSequence[] items = {"Email", "Facebook", "Cancel"};
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				Settings.this);
		dialogBuilder.setTitle("Share");
		dialogBuilder.setItems(items,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				if(item == 0){
					try{

						try {

							BitmapFactory.Options options = new BitmapFactory.Options();
							// Decodes at a quarter of the width and height, for example 800x600
							// becomes 200x150.
							options.inSampleSize = 4;
							FileInputStream fis = new FileInputStream(path);
							Bitmap source = BitmapFactory.decodeFile(path, options);
							fis.close();

							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							source.compress(Bitmap.CompressFormat.JPEG, 100, stream);


						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
						 // The attachment is the file at path itself, passed as a file URI.
						 File attachment=new File(path);

						 Log.i(ACTIVITY_NAME, "attachment file - "+attachment.getAbsolutePath());
						 Intent emailIntent = new Intent(Intent.ACTION_SEND);
						 emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
						 emailIntent.putExtra(Intent.EXTRA_SUBJECT, "FaceMyPhone pic");
						 emailIntent.setType("text/plain");
						 emailIntent.putExtra(Intent.EXTRA_TEXT, "Avatar created with FaceMyPhone - www.avatar-maker.example");
						 emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));
						 // If the named mail component is not installed, clearing it leaves an
						 // implicit ACTION_SEND that any matching app can handle.
						 if (getPackageManager().resolveActivity(emailIntent, 0) == null) {
							 emailIntent.setComponent(null);
						 }
						 startActivity(emailIntent);

					}catch(Exception e){
						e.printStackTrace();
					}

				}
				if(item == 1){

					// Without a valid session this only logs in; LoginDialogListener saves the
					// credentials but does not upload, so Facebook must be chosen again to post.
					if (!facebook.isSessionValid()) {
						Log.i(ACTIVITY_NAME, "loginAndPostToWall");
						loginAndPostToWall();
					} else {
						pd.show();
						Log.i(ACTIVITY_NAME, "Coming here");
						// The upload decodes the file and calls the network, so it runs on its own
						// thread while the progress dialog stays up.
						Thread th = new Thread(null, postimage);
						th.start();
					}
					
				}
				dailog.dismiss();

			}
		});

		return dialogBuilder.create();

	}

	/**
	 * Decodes in two passes: the bounds-only pass fills outWidth and outHeight without allocating
	 * pixels, then the real decode uses the computed sample size. The res argument is not read.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, String filepath,
			int reqWidth, int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filepath, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filepath, options);
	}


	/**
	 * Returns 1 when the image fits both limits; otherwise it divides the shorter side by the
	 * matching limit and rounds. For example, 2000x1000 with 500x500 gives round(1000/500)=2, and
	 * 600x1200 with 400x400 gives round(1.5)=2. A zero limit makes the quotient infinite, and
	 * Math.round turns that into Integer.MAX_VALUE.
	 */
	public static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float)height / (float)reqHeight);
			} else {
				inSampleSize = Math.round((float)width / (float)reqWidth);
			}
		}
		return inSampleSize;
	}

	/**
	 * Returns commit()'s result, which is false if the preferences write fails.
	 */
	public boolean saveCredentials(Facebook facebook) {
		SharedPreferences s = getApplicationContext().getSharedPreferences(KEY, MODE_PRIVATE);
		SharedPreferences.Editor editor = s.edit();
		editor.putString(TOKEN, facebook.getAccessToken());
		editor.putLong(EXPIRES, facebook.getAccessExpires());
		return editor.commit();
	}

	/**
	 * With nothing stored, the token defaults to null and the expiry to 0; the result reports
	 * whether the restored session counts as valid.
	 */
	public boolean restoreCredentials(Facebook facebook) {
		final SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(KEY, MODE_PRIVATE);
		facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
		facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));

		return facebook.isSessionValid();
	}



	public void doNotShare(View v){
	}



	public void loginAndPostToWall() {
		// The outcome of the login arrives in LoginDialogListener.
		facebook.authorize(this, PERMISSIONS, -1, new LoginDialogListener());
	}

	/*
	 * The callback class that receives the response
	 * from the authentication request.
	 */
	class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			// Stores the new token and expiry so later visits restore the session in onCreate.
			saveCredentials(facebook);
			if (messageToPost != null){
				Log.i("LoginDialogListener", "=======LoginDialogListener");
			}
		}

		public void onFacebookError(FacebookError error) {
			showToast("Authentication with Facebook failed!");
			
		}
		public void onError(DialogError error) {
			showToast("Authentication with Facebook failed!");
			
		}
		public void onCancel() {
			showToast("Authentication with Facebook cancelled!");
			
		}
	}

	/**
	 * Sends two blocking requests; the result of the "me" request is discarded. A null, empty or
	 * "false" feed response counts as blank, and any other response goes through Util.parseJson,
	 * which can throw into the catch.
	 */
	public void postToWall(String message){
		Bundle parameters = new Bundle();
		parameters.putString("message", message);
		parameters.putString("description", "topic share");
		try {
			facebook.request("me");
			String response = facebook.request("me/feed", parameters,"POST");
			if (response == null || response.equals("") || response.equals("false")) {
				showToast("Blank response.");
			}else{
				Util.parseJson(response);
				showToast("Message posted to your facebook wall!");
			}
		} catch (Exception e) {
			showToast("Failed to post to wall!");
			e.printStackTrace();
		}

	}

	private void showToast(String message){
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Runs on the worker thread started from the share dialog. It decodes path at quarter size,
	 * re-encodes it as JPEG quality 100, then sends a photos.upload call with the token and image
	 * bytes through AsyncFacebookRunner with a null path, so the method parameter selects the
	 * call. If the file is missing, data stays null and the request is still sent.
	 */
	private Runnable postimage = new Runnable() {
		@Override
		public void run() {
			try {
				byte[] data = null;
				try {

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 4;
					FileInputStream fis = new FileInputStream(path);
					Bitmap source = BitmapFactory.decodeFile(path, options);
					fis.close();

					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					source.compress(Bitmap.CompressFormat.JPEG, 100, stream);

					data = stream.toByteArray();

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				Bundle params = new Bundle();
				params.putString("access_token", facebook.getAccessToken());
				params.putString("method", "photos.upload");
				params.putString("message","Avatar");
				params.putString("description", "topic share");

				params.putByteArray("picture", data);
				params.putString("caption",
				"Avatar created with FaceMyPhone - www.avatar-maker.example");
				Log.i(this.getClass().getName(), "data: " + data);

				try { 
					AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(facebook);
					mAsyncRunner.request(null, params, "POST",new SampleUploadListener(), null);

				} catch (Exception e) {
					// Dialogs and toasts are touched only on the UI thread, so the failure path
					// posts back to it.
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							showToast("Failed to post to wall!");
						}
					});
					e.printStackTrace();
				}
			} catch (Exception e) {
				Log.e("Load More Message Handler", "Exception while getting message on scroll - ", e);
				e.printStackTrace();
			}

		}
	};

	/*
	 * Callback for the photo upload
	 */
	public class SampleUploadListener extends BaseRequestListener {

		/**
		 * Reports success only when the parsed response has a "src" field; a JSON or Facebook
		 * error switches the message to a failure. The progress dialog is then dismissed on the UI
		 * thread either way.
		 */
		public void onComplete(String response, Object state) {
			String result = "Avatar posted successfully";
			try {
				Util.parseJson(response).getString("src");

			} catch (JSONException e) {
				Log.w("Facebook-Example", "JSON Error in response");
				result = "Failed to post to wall!";
			} catch (FacebookError e) {
				Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
				result = "Failed to post to wall!";
			}
			final String message = result;
			runOnUiThread(new Runnable() {
				public void run() {
					pd.dismiss();
					Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
					toast.show();
				}
			});
		}

		public void onFacebookError(FacebookError e, Object state) {
		}
	}



	public class SampleDialogListener extends BaseDialogListener {

		public void onComplete(Bundle values) {
			// When the dialog result carries a post_id, fetches that post through mAsyncRunner;
			// otherwise it only logs.
			final String postId = values.getString("post_id");
			if (postId != null) {
				mAsyncRunner.request(postId, new WallPostRequestListener());

			} else {
				Log.d(getClass().getName(), "No wall post made");
			}
		}
	}

	/*
	 * Callback for wall posts
	 */
	public class WallPostRequestListener extends BaseRequestListener {

		/**
		 * Parse errors are only logged; the success toast is shown whatever the response held.
		 */
		public void onComplete(final String response, final Object state) {
			try {
				Util.parseJson(response).getString("message");
			} catch (JSONException e) {
				Log.w("Facebook-Example", "JSON Error in response");
			} catch (FacebookError e) {
				Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
			}

			runOnUiThread(new Runnable() {
				public void run() {
					Toast toast = Toast.makeText(getApplicationContext(),"Avatar posted successfully", Toast.LENGTH_SHORT);
					toast.show();
				}
			});
		}
	}

	public class TestUiServerListener implements Facebook.DialogListener {

		public void onComplete(Bundle values) {
			// Fetches the new post by ID through a fresh runner; the no-ID branch posts an empty
			// task.
			final String postId = values.getString("post_id");
			if (postId != null) {
				AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(facebook);
				asyncRunner.request(postId, new TestPostRequestListener());
			} else {
				runOnUiThread(new Runnable() {
					public void run() {

					}
				});
			}

		}

		public void onFacebookError(FacebookError e) {
			e.printStackTrace();
		}

		public void onError(DialogError e) {
			e.printStackTrace();
		}

		public void onCancel() {

		}
	}

	public class TestPostRequestListener implements AsyncFacebookRunner.RequestListener{

		public void onComplete(final String response, final Object state) {

			// The parsed ID is discarded, and any Throwable from parsing is swallowed.
			try {
				Util.parseJson(response).getString("id");
				runOnUiThread(new Runnable() {
					public void run() {

					}
				});
			} catch (Throwable t) {
			}
		}

		public void onIOException(IOException e, Object state) {
			e.printStackTrace();
		}

		public void onFileNotFoundException(FileNotFoundException e,Object state) {
			e.printStackTrace();
		}

		public void onMalformedURLException(MalformedURLException e,Object state) {
			e.printStackTrace();
		}

		public void onFacebookError(FacebookError e, Object state) {
			e.printStackTrace();
		}
	}


	// Frees each sound's player once it has played
	private final MediaPlayer.OnCompletionListener releaseWhenDone = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer player) {
			// A released player cannot be restarted, which is why each play method creates a new
			// one.
			player.release();
		}
	};

	public void playResetAndCancelSound(){

		Log.i(ACTIVITY_NAME, "Inside playResetAndCancelSound");
		try{
			// MediaPlayer.create returns null if the player cannot be created; the next call then
			// throws, and the catch leaves the screen silent instead of crashing.
			MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.face_saved_chime);
			mp.setOnCompletionListener(releaseWhenDone);
			mp.start();
		}catch(Exception e){
			e.printStackTrace();
		}


	}

	public void playSaveSound(){

		Log.i(ACTIVITY_NAME, "Inside playSaveSound");
		try{
			// Same pattern as playResetAndCancelSound with a different clip; releaseWhenDone frees
			// the player after playback.
			MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.face_saved_alt);
			mp.setOnCompletionListener(releaseWhenDone);
			mp.start();
		}catch(Exception e){
			e.printStackTrace();
		}



	}
	
	/**
	 * doInBackground only logs; the task exists so that onPostExecute builds and shows the share
	 * dialog on the UI thread.
	 */
	public  class ShareTask extends AsyncTask<Void, Void, Void> {

		
	    
		protected Void doInBackground(Void... params) {
			
			try
		     {
				
				Log.i(getClass().getName(), "doInBackground");
		  
		     }
		     catch (Exception e)
		     {
		   
		    	 e.printStackTrace();
	   
		     }
			
			return null;
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			Log.i(ACTIVITY_NAME, "onPreExecute::::::::");
			
		}
		

		@Override
		protected void onPostExecute(Void params) {
			Log.i(ACTIVITY_NAME, "onPostExecute::::::::");
			// A new dialog is built on each share click and stored in dailog so its item handler
			// can dismiss it.
			dailog = showShareDialog();
			dailog.show();
			
		}	
	}
}//end of Settings
