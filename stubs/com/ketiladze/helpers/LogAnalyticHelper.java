// Analytics stand-in: sends nothing anywhere, it only writes each event to the log.
package com.ketiladze.helpers;

import android.os.Bundle;
import android.util.Log;

public class LogAnalyticHelper implements IAnalyticHelper {
	@Override
	public void logEvent(String event, Bundle params) {
		Log.i("Analytics", event + " " + params);
	}
}
