/*
 * Shows a preference screen inflated from the settings XML, whose values are read from and written
 * to the shared-preferences file named here rather than the app's default file.
 */
package com.sytenia.s4.leaf.water;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen opened from the wallpaper chooser. It stores the picked image as "ripple_size"
 * in "rajawalisharedprefs", the file that MyWallpaper reads and listens to.
 */
public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before the screen is inflated, so that the preferences read their
		// initial values from this file and persist to it from the start.
		getPreferenceManager().setSharedPreferencesName("rajawalisharedprefs");
		addPreferencesFromResource(R.xml.settings);
	}
}
