// Stand-in for the Mobclix SDK's MobclixAdView: the Mobclix ad network can't be reached here.
package com.mobclix.android.sdk;

public class MobclixAdView {
}
