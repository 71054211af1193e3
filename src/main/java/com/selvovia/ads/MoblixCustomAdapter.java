package com.selvovia.ads;

import android.app.Activity;
import android.content.Context;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

public class MoblixCustomAdapter extends Activity implements CustomEventBanner {

	
    public MoblixCustomAdapter() {
	}
    
    /**
     * Static, so destroyBannerAds acts on the view from the latest displayBannerAds call by any
     * instance.
     */
    public static AdView adView;
    public static Context ctx;
    
    /* Creates a banner ad view and loads an ad into it */
    public void displayBannerAds(Activity act) {
        try {
            String admobBannerId = "YOUR_ADMOB_BANNER_ID";
            // The view is not attached to any layout here; the caller has to add it for the ad to
            // show.
            adView = new AdView(act, AdSize.BANNER, admobBannerId);

            adView.loadAd(new AdRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	@Override
    public void requestBannerAd(CustomEventBannerListener listener, Activity activity,
            String label, String serverParameter,
            AdSize adSize, MediationAdRequest mediationAdRequest) {
		

		
    }
	
	public void destroyBannerAds() {
		
    	try {
	    	// Still null if displayBannerAds never ran or threw before assigning it.
	    	if(adView !=null){
	    		adView.destroy();
	    		
	    	}
    	} catch (Exception e) {
    		e.printStackTrace();
		}
    }

}
