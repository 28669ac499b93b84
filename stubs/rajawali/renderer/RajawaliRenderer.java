// Stand-in for the old Rajawali engine's renderer: it draws nothing with OpenGL, but it runs the
// renderer's lifecycle (initScene on the first surface) and keeps its scene, filters and viewport.
package rajawali.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.Camera;
import rajawali.filters.TouchRippleFilter;
import rajawali.materials.TextureManager;
import rajawali.primitives.Plane;

public abstract class RajawaliRenderer implements GLSurfaceView.Renderer {

	protected Context mContext;
	protected Camera mCamera = new Camera();
	protected TextureManager mTextureManager = new TextureManager();
	protected PostProcessingRenderer mPostProcessingRenderer = new PostProcessingRenderer();
	protected int mViewportWidth, mViewportHeight;

	private boolean mSceneInitialized;
	private final List<Plane> mChildren = new ArrayList<Plane>();
	private final List<TouchRippleFilter> mFilters = new ArrayList<TouchRippleFilter>();

	public RajawaliRenderer(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	protected abstract void initScene();

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (!mSceneInitialized) {
			initScene();
			mSceneInitialized = true;
		}
	}

	/**
	 * Only stores the size, whereas Rajawali also sets the GL viewport here.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mViewportWidth = width;
		mViewportHeight = height;
	}

	/**
	 * Draws nothing, unlike Rajawali, which renders the scene each frame; an override in a
	 * subclass still runs whenever the engine asks for a frame.
	 */
	public void onDrawFrame(GL10 gl) {
	}

	public void onSurfaceDestroyed() {
	}

	public void onTouchEvent(MotionEvent event) {
	}

	public void onVisibilityChanged(boolean visible) {
	}

	public void addChild(Plane child) {
		mChildren.add(child);
	}

	public void removeChild(Plane child) {
		mChildren.remove(child);
	}

	public List<Plane> getChildren() {
		return mChildren;
	}

	public void addPostProcessingFilter(TouchRippleFilter filter) {
		mFilters.add(filter);
	}

	public List<TouchRippleFilter> getPostProcessingFilters() {
		return mFilters;
	}
}
