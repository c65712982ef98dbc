// Stand-in for the maker's own library (never fetched): what the app's screens call of it.
package com.ketiladze.helpers;

import android.os.Bundle;

public interface IAnalyticHelper {
	void logEvent(String event, Bundle params);
}
