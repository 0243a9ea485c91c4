/*
 * Stand-in for Firebase Analytics (no registry here serves it): each event is written to the
 * device log instead of being sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
	private static FirebaseAnalytics instance;

	public static final class Param {
		public static final String ITEM_ID = "item_id";
		public static final String ITEM_NAME = "item_name";
		public static final String CONTENT_TYPE = "content_type";
	}

	public static final class Event {
		public static final String SELECT_CONTENT = "select_content";
	}

	private FirebaseAnalytics() {
	}

	/**
	 * The context is ignored here, unlike the real singleton.
	 */
	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new FirebaseAnalytics();
		return instance;
	}

	public void logEvent(String name, Bundle params) {
		Log.i("FirebaseAnalytics", name + " " + params);
	}
}
