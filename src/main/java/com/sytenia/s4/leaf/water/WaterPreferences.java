/*
 * Stores one image name under a fixed key in the private "WATER_PREFS" file. commit writes each
 * value synchronously, and getSelectedImg returns an empty string until a name is first saved.
 */
package com.sytenia.s4.leaf.water;

import android.content.Context;
import android.content.SharedPreferences;

public class WaterPreferences {

    private String selectedImageKey = "Selected_Image";
   
    private static final String USER_PREFS = "WATER_PREFS";
    private SharedPreferences appSharedPrefs;
    /**
     * One editor is created per instance and reused for every save.
     */
    private SharedPreferences.Editor prefsEditor;
     
    public WaterPreferences(Context context) {
      this.appSharedPrefs = context.getSharedPreferences(USER_PREFS,
              Context.MODE_PRIVATE);
      this.prefsEditor = appSharedPrefs.edit();
    }
     
    public void setSelectedImg(String selectedImage) {
      prefsEditor.putString(selectedImageKey, selectedImage).commit();
    }
     
    public String getSelectedImg() {
      return appSharedPrefs.getString(selectedImageKey, "");
    }
}
