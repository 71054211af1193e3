// Stand-in for the Facebook SDK's BaseDialogListener: logs the callbacks that a listener doesn't override.
package com.selvovia.facebook;

import android.util.Log;

public abstract class BaseDialogListener implements Facebook.DialogListener {

	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", e.getMessage());
	}

	public void onError(DialogError e) {
		Log.e("Facebook", e.getMessage());
	}

	public void onCancel() {
		Log.i("Facebook", "Dialog cancelled");
	}
}
