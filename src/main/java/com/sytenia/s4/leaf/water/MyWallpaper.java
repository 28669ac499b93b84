/*
 * Runs the live wallpaper service: it builds the renderer and the engine, and turns the
 * "ripple_size" setting from the "rajawalisharedprefs" file into an image name saved through
 * WaterPreferences. When the engine is created, the name is saved once without signalling the
 * renderer. Later changes to that setting save the name and raise MyWallpaperRenderer.prefClicked,
 * so the next frame swaps the plane's texture. The renderer reads the name back from its own
 * WaterPreferences over the same file, so each save has to happen before the flag is raised.
 */
package com.sytenia.s4.leaf.water;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.service.wallpaper.WallpaperService;

import rajawali.wallpaper.Wallpaper;

public class MyWallpaper extends Wallpaper implements OnSharedPreferenceChangeListener {

	/**
	 * Created in onCreateEngine; the change listener does nothing while it is still null.
	 */
	private MyWallpaperRenderer mRenderer;
	/**
	 * Kept so that onDestroy can unregister the same listener it registered.
	 */
	private SharedPreferences mPref;
	
	private WaterPreferences waterPreferences;

	@Override
	public WallpaperService.Engine onCreateEngine() {
		
		mRenderer = new MyWallpaperRenderer(this);
		waterPreferences = new WaterPreferences(this);
		
		mPref = getSharedPreferences("rajawalisharedprefs", MODE_PRIVATE);
		mPref.registerOnSharedPreferenceChangeListener(MyWallpaper.this);

		// Each test reads the setting again with its own word as the default, so an unset value
		// takes the first branch and gives "One". A stored "three" fails the first two tests and
		// matches the third. A value that matches none of the eleven words leaves the saved name
		// unchanged.
		if(mPref.getString("ripple_size", "one").equalsIgnoreCase("one"))
		{
		    waterPreferences.setSelectedImg("One");
		}
    	else if(mPref.getString("ripple_size", "two").equalsIgnoreCase("two"))
		{
    		waterPreferences.setSelectedImg("Two");
		}
    	else if(mPref.getString("ripple_size", "three").equalsIgnoreCase("three"))
		{
    		waterPreferences.setSelectedImg("Three");
		}
    	else if(mPref.getString("ripple_size", "four").equalsIgnoreCase("four"))
		{
    		waterPreferences.setSelectedImg("Four");
		}
    	else if(mPref.getString("ripple_size", "five").equalsIgnoreCase("five"))
		{
    		waterPreferences.setSelectedImg("Five");
		}
    	else if(mPref.getString("ripple_size", "six").equalsIgnoreCase("six"))
		{
    		waterPreferences.setSelectedImg("Six");
		}
    	else if(mPref.getString("ripple_size", "seven").equalsIgnoreCase("seven"))
		{
    		waterPreferences.setSelectedImg("Seven");
		}
    	else if(mPref.getString("ripple_size", "eight").equalsIgnoreCase("eight"))
		{
    		waterPreferences.setSelectedImg("Eight");
		}
    	else if(mPref.getString("ripple_size", "nine").equalsIgnoreCase("nine"))
		{
    		waterPreferences.setSelectedImg("Nine");
		}
    	else if(mPref.getString("ripple_size", "ten").equalsIgnoreCase("ten"))
		{
    		waterPreferences.setSelectedImg("Ten");
		}
    	else if(mPref.getString("ripple_size", "eleven").equalsIgnoreCase("eleven"))
		{
    		waterPreferences.setSelectedImg("Eleven");
		}
		
		// The engine gets the same preference file and the renderer created above; the name chosen
		// by the chain has already been committed at this point.
		return new WallpaperEngine(getSharedPreferences("rajawalisharedprefs", MODE_PRIVATE), getBaseContext(), mRenderer, true);
	}
	
	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreateEngine.
		mPref.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
		if (mRenderer != null && key != null) {
			
			// Only "ripple_size" is handled; changes to any other key are ignored.
			if(key.equalsIgnoreCase("ripple_size"))
			{
				// Same mapping as in onCreateEngine, but each branch also raises the flag, so a
				// value that matches none of the words neither saves a name nor triggers a
				// rebuild.
				if(pref.getString(key, "one").equalsIgnoreCase("one"))
				{	
					// The name must be saved before the flag is set, because the next frame's
					// changeBackground reads the name back from WaterPreferences.
					waterPreferences.setSelectedImg("One");
					MyWallpaperRenderer.prefClicked = true;
				}
				else if(pref.getString(key, "two").equalsIgnoreCase("two"))
				{	
					waterPreferences.setSelectedImg("Two");
					MyWallpaperRenderer.prefClicked = true;
				}
				else if(pref.getString(key, "three").equalsIgnoreCase("three"))
				{	
					waterPreferences.setSelectedImg("Three");
					MyWallpaperRenderer.prefClicked = true;
				}
				else if(pref.getString(key, "four").equalsIgnoreCase("four"))
				{	
					waterPreferences.setSelectedImg("Four");
					MyWallpaperRenderer.prefClicked = true;
				}
				else if(pref.getString(key, "five").equalsIgnoreCase("five"))
				{	
					waterPreferences.setSelectedImg("Five");
					MyWallpaperRenderer.prefClicked = true;
				}
				else if(pref.getString(key, "six").equalsIgnoreCase("six"))
				{	
					waterPreferences.setSelectedImg("Six");
					MyWallpaperRenderer.prefClicked = true;
				}
				else if(pref.getString(key, "seven").equalsIgnoreCase("seven"))
				{	
					waterPreferences.setSelectedImg("Seven");
					MyWallpaperRenderer.prefClicked = true;
				}
				else if(pref.getString(key, "eight").equalsIgnoreCase("eight"))
				{	
					waterPreferences.setSelectedImg("Eight");
					MyWallpaperRenderer.prefClicked = true;
				}
				else if(pref.getString(key, "nine").equalsIgnoreCase("nine"))
				{	
					waterPreferences.setSelectedImg("Nine");
					MyWallpaperRenderer.prefClicked = true;
				}
				else if(pref.getString(key, "ten").equalsIgnoreCase("ten"))
				{	
					waterPreferences.setSelectedImg("Ten");
					MyWallpaperRenderer.prefClicked = true;
				}
				else if(pref.getString(key, "eleven").equalsIgnoreCase("eleven"))
				{	
					waterPreferences.setSelectedImg("Eleven");
					MyWallpaperRenderer.prefClicked = true;
				}
				
			}
			
		}
	}
}
