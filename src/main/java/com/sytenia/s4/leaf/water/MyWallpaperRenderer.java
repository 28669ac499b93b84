/*
 * Renders the wallpaper as one textured plane seen through a touch-ripple post-processing filter.
 * initScene picks the bitmap from the image name stored by WaterPreferences and falls back to
 * leaf4 when the name is not One to Six or nothing was decoded; it also sets up the filter. Each
 * frame advances the filter time by 0.05. When the static prefClicked flag set by MyWallpaper is
 * up, the frame first rebuilds the plane on the GL thread through changeBackground. Touch-downs
 * become ripples at positions scaled to the surface size recorded in onSurfaceChanged.
 */
package com.sytenia.s4.leaf.water;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.filters.TouchRippleFilter;
import rajawali.lights.DirectionalLight;
import rajawali.materials.SimpleMaterial;
import rajawali.materials.TextureInfo;
import rajawali.materials.TextureManager;
import rajawali.primitives.Plane;
import rajawali.renderer.PostProcessingRenderer;
import rajawali.renderer.RajawaliRenderer;

public class MyWallpaperRenderer extends RajawaliRenderer {

	private TouchRippleFilter mFilter;
	/**
	 * Segment count for the post-processing quad, passed in initScene.
	 */
	private final int QUAD_SEGMENTS = 40;
	// Set by MyWallpaper on the main thread when the image setting changes; the next frame
	// runs changeBackground on the GL thread.
	public static volatile boolean prefClicked = false;
	/**
	 * True only while changeBackground runs; onTouchEvent ignores touches during that time.
	 */
	private boolean changingBG = false;
	/**
	 * Null until the first onSurfaceChanged; onTouchEvent divides by its width and height.
	 */
	private Point mScreenSize;
	/**
	 * Frame counter that drives the ripple clock: frame 20 gives a filter time of 1.0.
	 */
	private long frameCount;
	private WaterPreferences waterPreferences;
	
	private SimpleMaterial planeMat;
	private Plane plane;

	/**
	 * Current bitmap; its registered texture below is what changeBackground removes before adding
	 * a new one.
	 */
	private Bitmap texture;
	private TextureInfo textureInfo;
	
	/**
	 * Passed to the filter once in initScene; changing these fields later does not reach the
	 * filter.
	 */
	private float rippleSize = 96;
	private float rippleSpeed = 4;

	public MyWallpaperRenderer(Context context) {
		super(context);
	}

	public void initScene() {
	    
		// Reads the name that MyWallpaper saved, from the same preference file.
		waterPreferences = new WaterPreferences(getContext());
		mCamera.setPosition(0, 0, -10);
		DirectionalLight light = new DirectionalLight(0f, 0f, 1.0f);
		light.setPower(1f);
		
		planeMat = new SimpleMaterial();
		texture = null;
		
		try
		{
    		// An empty or unmatched name, including Seven to Eleven, leaves texture null here.
    		if(waterPreferences.getSelectedImg().equals("One"))
    		{
    		    texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf1);
    		}
    		else if(waterPreferences.getSelectedImg().equals("Two"))
    		{
    		    texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf2);
    		}
    		else if(waterPreferences.getSelectedImg().equals("Three"))
    		{
    		    texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf3);
    		}
    		else if(waterPreferences.getSelectedImg().equals("Four"))
    		{
    		    texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf4);
    		}
    		else if(waterPreferences.getSelectedImg().equals("Five"))
    		{
    		    texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf5);
    		}
    		else if(waterPreferences.getSelectedImg().equals("Six"))
    		{
    		    texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf6);
    		}
		}
		catch(Exception e)
		{
		    Log.e("MyWallpaperRenderer", "Error : " + e.getMessage());
		}
		
		// Fallback so that addTexture always gets a bitmap when the chain matched nothing or
		// threw.
		if(texture == null)
		    texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf4);
		
		textureInfo = mTextureManager.addTexture(texture, TextureManager.TextureType.DIFFUSE);
		planeMat.addTexture(textureInfo);
		
		// Same size and rotation as in changeBackground, so switching images keeps the layout.
		plane = new Plane(11, 6.3f, 1, 1);
		plane.setRotZ(-90);
		plane.setMaterial(planeMat);
		addChild(plane);

		// Init shader
		mFilter = new TouchRippleFilter();
		// Ripple settings are fixed here from the fields above.
		mFilter.setRippleSize(rippleSize);
		mFilter.setRippleSpeed(rippleSpeed);
		mPostProcessingRenderer.setQuadSegments(QUAD_SEGMENTS);
		mPostProcessingRenderer.setQuality(PostProcessingRenderer.PostProcessingQuality.HIGH);
		addPostProcessingFilter(mFilter);

	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		// Gives the filter a size before the first onSurfaceChanged; that call sets the size
		// again.
		mFilter.setScreenSize(mViewportWidth, mViewportHeight);
	}
	
	public void onDrawFrame(GL10 glUnused) {
		if (prefClicked) {
			// The flag is cleared before the rebuild, so a change that arrives during
			// changeBackground raises it again and is handled on the next frame.
			prefClicked = false;
			changeBackground();
		}
		super.onDrawFrame(glUnused);
		// Time is set after drawing, so it applies to the next frame, which renders with this
		// frame's count times 0.05.
		mFilter.setTime(frameCount++ * .05f);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		super.onSurfaceChanged(gl, width, height);
		mScreenSize = new Point();
		mScreenSize.x = width;
		mScreenSize.y = height;
		mFilter.setScreenSize(width, height);
	}
	
	@Override
	public void onSurfaceDestroyed() {
		super.onSurfaceDestroyed();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		try {
			// Touches are dropped while changeBackground rebuilds the plane.
			if (!changingBG) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Coordinates become fractions of the surface with y flipped: a tap at (540,
					// 480) on a 1080 by 1920 surface gives (0.5, 0.75), stamped with the current
					// filter time.
					mFilter.addTouch(event.getX() / mScreenSize.x, 1.0f - event.getY() / mScreenSize.y, frameCount * .05f);
				}
			}
		} catch (Exception e) {
			// Any failure here is logged, and the event still reaches the superclass.
			Log.e("MyWallpaperRenderer", "Error On Touch : " + e.getMessage());
		}
		super.onTouchEvent(event);
	}
	
	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
	}
	
	/**
	 * Replaces the plane with a new one textured from the currently saved image, using the same
	 * selection and fallback rules as initScene. Called from onDrawFrame, on the GL thread.
	 */
	public void changeBackground()
	{
	    changingBG = true;
	    Log.e("MyWallpaperRenderer", "Change BAckground called");
	    // The old plane and its texture are dropped before the new ones are built, so only one
	    // plane stays in the scene.
	    removeChild(plane);
	    mTextureManager.removeTexture(textureInfo);
	    
	    planeMat = new SimpleMaterial();
	    texture = null;
	    
	    try
        {
            if(waterPreferences.getSelectedImg().equals("One"))
            {
                texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf1);
            }
            else if(waterPreferences.getSelectedImg().equals("Two"))
            {
                texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf2);
            }
            else if(waterPreferences.getSelectedImg().equals("Three"))
            {
                texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf3);
            }
            else if(waterPreferences.getSelectedImg().equals("Four"))
            {
                texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf4);
            }
            else if(waterPreferences.getSelectedImg().equals("Five"))
            {
                texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf5);
            }
            else if(waterPreferences.getSelectedImg().equals("Six"))
            {
                texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf6);
            }
        }
        catch(Exception e)
        {
            Log.e("MyWallpaperRenderer", "Error : " + e.getMessage());
        }
        
        if(texture == null)
            texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.leaf4);
        
        textureInfo = mTextureManager.addTexture(texture, TextureManager.TextureType.DIFFUSE);
        planeMat.addTexture(textureInfo);
        
        plane = new Plane(11, 6.3f, 1, 1);
        plane.setRotZ(-90);
        plane.setMaterial(planeMat);
        addChild(plane);
	    
	    changingBG = false;
	    
	}

}
