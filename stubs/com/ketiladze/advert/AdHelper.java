// Ad service stand-in: shows no ad, it only logs that an interstitial was due.
package com.ketiladze.advert;

import android.content.Context;
import android.util.Log;

public class AdHelper {
	public static void showInterstitial(Context context) {
		Log.i("AdHelper", "interstitial due");
	}
}
