// Stand-in for the maker's own library (never fetched): what the app's screens call of it.
package com.ketiladze.helpers;

public interface ITrackerProvider {
	IAnalyticHelper getTracker(String name);
}
