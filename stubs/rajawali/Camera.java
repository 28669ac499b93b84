// Stand-in for the old Rajawali engine's camera: it keeps its position and renders nothing.
package rajawali;

public class Camera {

	private float mX, mY, mZ;

	public void setPosition(float x, float y, float z) {
		mX = x;
		mY = y;
		mZ = z;
	}
}
