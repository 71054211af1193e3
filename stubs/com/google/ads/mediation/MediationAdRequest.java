// Stand-in for the Google AdMob SDK's MediationAdRequest: an ad network can't be reached here.
package com.google.ads.mediation;

public class MediationAdRequest {
}
