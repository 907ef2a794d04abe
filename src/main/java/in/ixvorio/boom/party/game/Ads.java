/*
 * Keeps one interstitial ad in static fields. loadAds builds it for a context and starts a
 * request, and showAds displays it only once that request has finished loading.
 */
package in.ixvorio.boom.party.game;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
	static InterstitialAd interstitial; 
	static AdRequest adRequest1;
	

	public static void loadAds(Context con){
		
		interstitial = new InterstitialAd(con);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
	    adRequest1 = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest1);
	    
	}
	public static void showAds(){
		if(interstitial.isLoaded()){
			interstitial.show();
		}
	}
	
}
