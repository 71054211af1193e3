package com.selvovia.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.selvovia.service.Splash;
import com.selvovia.util.Constants;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

/**
 * Shows a splash, then either the gender choice or, once a gender is stored in "FMP", goes
 * straight to Avatar.
 */
public class GenderSelectorActivity extends Activity  implements AdListener  {

	LinearLayout female,male,startup,genderselector,logo;
	Handler handlerThread = new Handler();
	SharedPreferences preference;
	private AdView adView;
	private InterstitialAd interstitialAd;

	Runnable runnable;
	private BroadcastReceiver image1reciever = new BroadcastReceiver() 
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			try
			{
				Animation animationin = new AlphaAnimation(1.0F, 0.5F);
				animationin.setDuration(200);
				animationin.setInterpolator(new LinearInterpolator());
				// Splash sends "fmp.image1" about 3 s after starting; this swaps the startup
				// layout for the logo.
				startup.setVisibility(View.GONE);
				logo.setVisibility(View.VISIBLE);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// Only the first broadcast is handled; onDestroy copes with the receiver already being
			// gone.
			unregisterReceiver(image1reciever);
		}
	};  
	  
    private BroadcastReceiver image2reciever = new BroadcastReceiver() 
    {
    	@Override
    	public void onReceive(Context context, Intent intent) 
		{
    		try
    		{
				// Missing keys read as false, so a first launch takes the else branch and shows
				// the selector.
				boolean male = preference.getBoolean("male", false);
				boolean female = preference.getBoolean("female", false);
				
				// A gender was chosen before: go straight to the avatar screen
				if( male || female)
				{
					SharedPreferences.Editor editor = preference.edit();
					editor.putBoolean("editimage", false);
					// commit() writes synchronously, so the flag is stored before Avatar starts.
					editor.commit();
					
					Log.i("GenderSelectorActivity", "#######################################################");
						Intent findfaceintent = new Intent(GenderSelectorActivity.this, Avatar.class);
						findfaceintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						findfaceintent.putExtra("reset", false);
						findfaceintent.putExtra("editimage", false);
						startActivity(findfaceintent);
						// Finished so Back from Avatar does not return to the splash.
						GenderSelectorActivity.this.finish();
				}
				
				else
				{
					// With Splash's sleeps the selector appears about 3 + 1 + 2 = 6 s after the
					// service starts.
					handlerThread.postDelayed(new Runnable()
					{
						public void run()
						{
							LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
							startup.setLayoutParams(layoutparams);
							logo.setVisibility(View.GONE);
							startup.setVisibility(View.GONE);
							Animation anim = AnimationUtils.loadAnimation(GenderSelectorActivity.this, android.R.anim.fade_in);
							anim.setDuration(1000);
							startup.startAnimation(anim);
							genderselector.setVisibility(View.VISIBLE);
							stophandler();
						}
					}, 2000);
				}
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
			unregisterReceiver(image2reciever);
		}
	};  
	  
 	    
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.genderselector);

		male = (LinearLayout) findViewById(R.id.maleimage);
		female = (LinearLayout) findViewById(R.id.femaleimage);
		startup = (LinearLayout) findViewById(R.id.startuplayout);
		genderselector = (LinearLayout) findViewById(R.id.genderselectorlayout);
		logo = (LinearLayout) findViewById(R.id.logolayout);
		
	    // The same "FMP" file the click handlers and onPause write.
	    preference = getApplicationContext().getSharedPreferences("FMP", MODE_PRIVATE);
		
		try
		{
			String admobBannerAdsId = "YOUR_ADMOB_BANNER_ID"; 
			adView = new AdView(this, AdSize.BANNER, admobBannerAdsId);
			LinearLayout layout = (LinearLayout) findViewById(R.id.genderselectoradbanner);
			// A banner failure is only printed; the screen still works without an ad.
			layout.addView(adView);

			adView.loadAd(new AdRequest());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		male.setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View view) 
			{
				// The choice is recorded both in these static flags and in the stored prefs; keep
				// them in step.
				Constants.MALE = true;
			   	Constants.FEMALE = false;
			   	Constants.FACE_TOOLBAR = true;
			   	
			   	// Both listeners store identical defaults except the male/female flags and the
			   	// first word of imageindex; change them together.
			   	SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("FMP", MODE_PRIVATE).edit();
				editor.putBoolean("male", true);
				editor.putBoolean("female", false);
				editor.putBoolean("face", true);
				editor.putBoolean("startup", true);
				editor.putBoolean("onresume", false);
				editor.putInt("faceindex", 0);
				editor.putInt("linesindex", 0);
				editor.putInt("eyesindex", 0);
				editor.putInt("browindex", 0);
				editor.putString("hairtype", "short");
				editor.putInt("hairindex", 0);
				editor.putInt("beardindex", 0);
				editor.putInt("sideburnindex", 0);
				editor.putInt("noseindex", 0);
				editor.putInt("lipsindex", 0);
				editor.putInt("earsindex", 0);
				editor.putInt("clothesindex", 0);
				editor.putInt("glassindex", 0);
				editor.putInt("hatindex", 0);
				editor.putInt("bgindex", 0);
				
				editor.putInt("facecolorindex", 1);
				editor.putInt("lipscolorindex", 2);
				editor.putInt("eyescolorindex", 0);
				editor.putInt("haircolorindex", 2);
				editor.putInt("clothescolorindex", 1);
				editor.putInt("glasscolorindex", 100);
				editor.putInt("hatcolorindex", 100);
				editor.putInt("bgcolorindex", 25);
		    	editor.putBoolean("intrestialonsettingspageload", true);
				    	 
		    	String maleString = "male";
		    	
				// Builds "male,0,0,0,0,short,0,0,0,0,0,0,0,0,0": the gender, then 14
				// comma-separated fields.
				maleString += ",0";
				maleString += ",0";
				maleString += ",0";
				maleString += ",0";
				maleString += ",short";
				maleString += ",0";
				maleString += ",0";
				maleString += ",0";
				maleString += ",0";
				maleString += ",0";
				maleString += ",0";
				maleString += ",0";
				maleString += ",0";
				maleString += ",0";
				  
				// Builds "1,2,0,2,1,100,100", the facecolorindex to hatcolorindex values above in
				// that order; bgcolorindex is left out.
				String colormaleString = "1";
				colormaleString += ",2";
				colormaleString += ",0";
				colormaleString += ",2";
				colormaleString += ",1";
				colormaleString += ",100";
				colormaleString += ",100";
				   
				 	
				editor.putString("imageindex", maleString);
		    	editor.putString("colorindex", colormaleString);
		    	// Written before Avatar starts so it reads the new defaults.
		    	editor.commit();	   
		    	
		    	Intent gotoavatarActivity = new Intent(GenderSelectorActivity.this.getApplicationContext(), Avatar.class);
		    	gotoavatarActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    	gotoavatarActivity.putExtra("reset", false);
		    	gotoavatarActivity.putExtra("editimage", false);
		    	startActivity(gotoavatarActivity);
		    	GenderSelectorActivity.this.finish();
		    	
		    	
		    }
		});
		
		female.setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View view) 
			{
				Constants.FEMALE = true;
				Constants.MALE = false;
				Constants.FACE_TOOLBAR = true;
				
				// preference is the same "FMP" file the male handler opens directly.
				SharedPreferences.Editor editor = preference.edit();
				editor.putBoolean("male", false);
				editor.putBoolean("female", true);
				editor.putBoolean("face", true);
				editor.putBoolean("startup", true);
				editor.putBoolean("onresume", false);
				editor.putInt("faceindex", 0);
				editor.putInt("linesindex", 0);
				editor.putInt("eyesindex", 0);
				editor.putInt("browindex", 0);
				editor.putString("hairtype", "short");
				editor.putInt("hairindex", 0);
				editor.putInt("beardindex", 0);
				editor.putInt("sideburnindex", 0);
				editor.putInt("noseindex", 0);
				editor.putInt("lipsindex", 0);
				editor.putInt("earsindex", 0);
				editor.putInt("clothesindex", 0);
				editor.putInt("glassindex", 0);
				editor.putInt("hatindex", 0);
				editor.putInt("bgindex", 0);
				
				editor.putInt("facecolorindex", 1);
				editor.putInt("lipscolorindex", 2);
				editor.putInt("eyescolorindex", 0);
				editor.putInt("haircolorindex", 2);
				editor.putInt("clothescolorindex", 1);
				editor.putInt("glasscolorindex", 100);
				editor.putInt("hatcolorindex", 100);
				editor.putInt("bgcolorindex", 25);
		    	editor.putBoolean("intrestialonsettingspageload", true);
				    	 
		    	String femalestring = "female";
				// Same 14 fields as the male string, after "female".
				femalestring += ",0";
				femalestring += ",0";
				femalestring += ",0";
				femalestring += ",0";
				femalestring += ",short";
				femalestring += ",0";
				femalestring += ",0";
				femalestring += ",0";
				femalestring += ",0";
				femalestring += ",0";
				femalestring += ",0";
				femalestring += ",0";
				femalestring += ",0";
				femalestring += ",0";
				  
				// Same seven color values as the male string.
				String colorfemalestring = "1";
				colorfemalestring += ",2";
				colorfemalestring += ",0";
				colorfemalestring += ",2";
				colorfemalestring += ",1";
				colorfemalestring += ",100";
				colorfemalestring += ",100";
				   
				 	
				editor.putString("imageindex", femalestring);
		    	editor.putString("colorindex", colorfemalestring);
		    	editor.commit();	   
		    	
		    	Intent gotoavatarActivity = new Intent(GenderSelectorActivity.this.getApplicationContext(), Avatar.class);
		    	gotoavatarActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    	gotoavatarActivity.putExtra("reset", false);
		    	gotoavatarActivity.putExtra("editimage", false);
		    	startActivity(gotoavatarActivity);
		    	GenderSelectorActivity.this.finish();
		    	
			}
    	});
		
		startup.setBackgroundResource(R.drawable.gui_developers_bg);
		
		// Both receivers are registered before Splash starts, or its broadcasts could arrive with
		// nobody listening.
		IntentFilter image1filter = new IntentFilter();
		image1filter.addAction("fmp.image1");
		registerReceiver(image1reciever, image1filter);
		
		IntentFilter image2filter = new IntentFilter();
		image2filter.addAction("fmp.image2");
		registerReceiver(image2reciever, image2filter);
		
		Intent splashService = new Intent(getApplicationContext(), Splash.class);
		startService(splashService);
	}
	
	@Override
	public void onResume() 
	{
		try
		{
			Log.i("GenderSelectorActivity", "onResume");
		    super.onResume();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() 
	{
		try
		{
			Log.i("GenderSelectorActivity", "onPause");
			super.onPause();
			SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("FMP", MODE_PRIVATE).edit();
			// Cleared on every pause, just as the gender clicks clear it.
			editor.putBoolean("onresume", false);
			editor.commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() 
	{
		try
		{
			Log.i("GenderSelectorActivity", "onDestroy");
			// Null if the banner setup in onCreate threw before assigning it.
			if(adView != null)
			{
				adView.destroy();
			}
			// A splash broadcast that has not come yet leaves its receiver registered
			for (BroadcastReceiver receiver : new BroadcastReceiver[] {image1reciever, image2reciever})
			{
				try
				{
					unregisterReceiver(receiver);
				}
				catch(IllegalArgumentException e)
				{
					// already unregistered when its broadcast came
				}
			}
		
			super.onDestroy();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void stophandler() 
	{
		try
		{
			handlerThread.removeMessages(0);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
	}

}
