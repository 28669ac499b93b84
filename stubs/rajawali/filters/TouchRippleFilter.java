// Stand-in for the old Rajawali engine's touch ripple filter: it runs no shader and keeps its
// settings, its time and each touch as { x, y, startTime }.
package rajawali.filters;

import java.util.ArrayList;
import java.util.List;

public class TouchRippleFilter {

	private float mRippleSize, mRippleSpeed, mTime;
	private int mScreenWidth, mScreenHeight;
	private final List<float[]> mTouches = new ArrayList<float[]>();

	public void setRippleSize(float rippleSize) {
		mRippleSize = rippleSize;
	}

	public void setRippleSpeed(float rippleSpeed) {
		mRippleSpeed = rippleSpeed;
	}

	public void setScreenSize(int width, int height) {
		mScreenWidth = width;
		mScreenHeight = height;
	}

	public void setTime(float time) {
		mTime = time;
	}

	public float getTime() {
		return mTime;
	}

	public void addTouch(float x, float y, float startTime) {
		mTouches.add(new float[] { x, y, startTime });
	}

	public List<float[]> getTouches() {
		return mTouches;
	}
}
