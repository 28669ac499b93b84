/*
 * Runs the wallpaper service under Robolectric and checks, through the renderer's single plane and
 * first ripple filter, which leaf texture each stored pick shows, how touches become ripples, and
 * that frame time advances only while the wallpaper is visible. It also opens the settings screen
 * the way the chooser does and checks that a pick made there reaches a running engine. Frames run
 * only when the main looper is idled, so each test moves time forward by hand with waitMillis. A
 * pick or a touch is expected to take effect on the next 16 ms frame, not at once.
 */
package com.sytenia.s4.leaf.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rajawali.filters.TouchRippleFilter;
import rajawali.primitives.Plane;
import rajawali.wallpaper.Wallpaper;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperTest {

	/**
	 * Expected colour of the top-left pixel of the texture that each pick should load; picks five
	 * and six are not checked here.
	 */
	private static final int LEAF1 = 0xFF2E8B22, LEAF2 = 0xFFC03020, LEAF3 = 0xFFE0B010, LEAF4 = 0xFF8040A0;

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * This is the file Settings writes to, so an edit here reaches the service just as a pick on
	 * the settings screen would.
	 */
	private final SharedPreferences prefs = context.getSharedPreferences("rajawalisharedprefs", Context.MODE_PRIVATE);
	/**
	 * Created once per test and reused by every show(), so later engines in the same test come
	 * from the same service.
	 */
	private MyWallpaper service;

	/** Starts the wallpaper as the host does: service, engine, then its surface. */
	private Wallpaper.WallpaperEngine show() {
		// Only the first call sets up the service; later calls build another engine from that same
		// service.
		if (service == null)
			service = Robolectric.setupService(MyWallpaper.class);
		Wallpaper.WallpaperEngine engine = (Wallpaper.WallpaperEngine) service.onCreateEngine();
		// onCreate turns touch events on and onSurfaceCreated builds the scene; onSurfaceChanged
		// is not called, so the surface stays unsized.
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		return engine;
	}

	private static Plane plane(Wallpaper.WallpaperEngine engine) {
		List<Plane> children = engine.getRenderer().getChildren();
		// Exactly one child is allowed, so a new pick must replace the plane rather than add a
		// second one.
		assertEquals(1, children.size());
		return children.get(0);
	}

	private static void assertLeaf(int colour, Wallpaper.WallpaperEngine engine) {
		// The colours are compared as hex strings so that a failure prints readable values.
		assertEquals(Integer.toHexString(colour),
				Integer.toHexString(plane(engine).getMaterial().getTextures().get(0).getTexture().getPixel(0, 0)));
	}

	private static TouchRippleFilter filter(Wallpaper.WallpaperEngine engine) {
		return engine.getRenderer().getPostProcessingFilters().get(0);
	}

	private static void touch(Wallpaper.WallpaperEngine engine, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Starts the wallpaper, sized 720x1280 and visible, so that frames are drawn. */
	private Wallpaper.WallpaperEngine showVisible() {
		Wallpaper.WallpaperEngine engine = show();
		engine.onSurfaceChanged(null, 0, 720, 1280);
		// Becoming visible posts the first frame and then one every 16 ms, but none of them runs
		// until the looper is idled.
		engine.onVisibilityChanged(true);
		return engine;
	}

	private static void waitMillis(long millis) {
		// Advances the paused main looper's clock and runs every task that falls due within that
		// span, including each 16 ms frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Opens the settings screen as the wallpaper chooser does, from the service's meta-data. */
	private ListPreference pickList() throws Exception {
		Intent chooser = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
		// The settings activity is found from the wallpaper meta-data of this package's first
		// wallpaper service, so a wrong manifest entry fails here.
		String settings = new WallpaperInfo(context, context.getPackageManager()
				.queryIntentServices(chooser, PackageManager.GET_META_DATA).get(0)).getSettingsActivity();
		// setup() takes the activity through creation and resume, so the preference is inflated
		// and bound to its file before it is returned.
		return (ListPreference) Robolectric.buildActivity(Class.forName(settings).asSubclass(PreferenceActivity.class))
				.setup().get().findPreference("ripple_size");
	}

	@Test
	public void showsTheSavedLeafAndLeaf1WhenUnset() {
		// Nothing is stored yet, so leaf 1 is expected; the second engine then reads the stored
		// "three".
		assertLeaf(LEAF1, show());
		prefs.edit().putString("ripple_size", "three").commit();
		assertLeaf(LEAF3, show());
	}

	@Test
	public void touchAddsARippleAtTheTouchFromTheNextFrame() {
		Wallpaper.WallpaperEngine engine = showVisible();
		// Lets frames run first, so the touch arrives between two frames.
		waitMillis(16);
		touch(engine, 360, 320);
		float[] ripple = filter(engine).getTouches().get(0);
		// Touches are normalised to the 720x1280 surface with y flipped: 360 / 720 = 0.5 and 1 -
		// 320 / 1280 = 0.75.
		assertEquals(0.5f, ripple[0], 1e-6);
		assertEquals(0.75f, ripple[1], 1e-6);
		waitMillis(16);
		// The ripple's start time is expected to equal the time set by the following frame, so the
		// ripple starts at age zero on that frame.
		assertEquals(ripple[2], filter(engine).getTime(), 1e-6);
	}

	@Test
	public void framesAdvanceTheTimeWhileVisible() {
		Wallpaper.WallpaperEngine engine = showVisible();
		waitMillis(48);
		// Idling 48 ms runs the frames due at 0, 16, 32 and 48 ms.
		assertEquals(0.15f, filter(engine).getTime(), 1e-6);
		engine.onVisibilityChanged(false);
		// Hiding the wallpaper removes the pending frame, so a further second of idling must leave
		// the time unchanged.
		waitMillis(1000);
		assertEquals(0.15f, filter(engine).getTime(), 1e-6);
	}

	@Test
	public void settingsScreenListsTheSixLeavesAndStoresThePick() throws Exception {
		ListPreference list = pickList();
		assertEquals(6, list.getEntries().length);
		list.setValue("four");
		// setValue persists the pick through the preference's own file, which has to be the file
		// the service reads.
		assertEquals("four", prefs.getString("ripple_size", null));
	}

	@Test
	public void pickWhileRunningShowsTheNewLeafFromTheNextFrame() throws Exception {
		Wallpaper.WallpaperEngine engine = showVisible();
		pickList().setValue("two");
		// Until a frame runs, the old leaf is still expected, so the change must not be applied
		// inside the preference listener itself.
		assertLeaf(LEAF1, engine);
		waitMillis(16);
		assertLeaf(LEAF2, engine);
	}

	@Test
	public void pickAfterDestroyNoLongerReachesTheRenderer() throws Exception {
		Wallpaper.WallpaperEngine engine = showVisible();
		// Once the service is destroyed it is expected to stop listening, so neither the later
		// pick nor the next frame changes the leaf.
		service.onDestroy();
		pickList().setValue("two");
		waitMillis(16);
		assertLeaf(LEAF1, engine);
	}

	@Test
	public void sevenToElevenFallBackToLeaf4() {
		for (String name : new String[] { "seven", "eight", "nine", "ten", "eleven" }) {
			// Each value is stored before a new engine is shown.
			prefs.edit().putString("ripple_size", name).commit();
			assertLeaf(LEAF4, show());
		}
	}

	@Test
	public void unknownValueKeepsThePreviousLeaf() {
		prefs.edit().putString("ripple_size", "two").commit();
		Wallpaper.WallpaperEngine engine = show();
		Plane shown = plane(engine);
		prefs.edit().putString("ripple_size", "twelve").commit();
		// An unknown value must leave the same Plane instance in place, neither rebuilding nor
		// removing it.
		assertSame(shown, plane(engine));
		// A new engine from the same service, with "twelve" still stored, also shows leaf 2, so
		// the earlier pick is kept rather than reset.
		assertLeaf(LEAF2, show());
	}

	@Test
	public void touchBeforeTheSurfaceIsSizedAddsNoRipple() {
		Wallpaper.WallpaperEngine engine = show();
		touch(engine, 360, 320);
		// No onSurfaceChanged has given the surface a size, so the touch is expected to be dropped
		// rather than divided by a zero size.
		assertTrue(filter(engine).getTouches().isEmpty());
	}
}
