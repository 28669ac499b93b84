// Stand-in for the old Rajawali engine's wallpaper service: its engine hands the renderer the
// surface's lifecycle, visibility and touches, and while visible asks it for a frame every 16 ms
// on the main looper, as the GL thread would.
package rajawali.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import rajawali.renderer.RajawaliRenderer;

public abstract class Wallpaper extends WallpaperService {

	public class WallpaperEngine extends Engine {

		private final SharedPreferences mPreferences;
		private final Context mContext;
		private final RajawaliRenderer mRenderer;
		/**
		 * Stored but never read here; Rajawali's wallpaper uses it to choose an EGL configuration
		 * with coverage antialiasing.
		 */
		private final boolean mUsesCoverageAa;
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final Runnable mDrawFrame = new Runnable() {
			public void run() {
				// This runs on the main thread here, not on a separate GL thread as in Rajawali,
				// so frames and touches are never handled at the same time.
				mRenderer.onDrawFrame(null);
				mHandler.postDelayed(this, 16);
			}
		};

		public WallpaperEngine(SharedPreferences preferences, Context context, RajawaliRenderer renderer,
				boolean usesCoverageAa) {
			mPreferences = preferences;
			mContext = context;
			mRenderer = renderer;
			mUsesCoverageAa = usesCoverageAa;
		}

		public RajawaliRenderer getRenderer() {
			return mRenderer;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			mRenderer.onSurfaceCreated(null, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			mRenderer.onSurfaceChanged(null, width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			mRenderer.onVisibilityChanged(visible);
			mHandler.removeCallbacks(mDrawFrame);
			if (visible)
				mHandler.post(mDrawFrame);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			mRenderer.onTouchEvent(event);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			mHandler.removeCallbacks(mDrawFrame);
			mRenderer.onSurfaceDestroyed();
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onDestroy() {
			mHandler.removeCallbacks(mDrawFrame);
			super.onDestroy();
		}
	}
}
