// Stand-in for the old Rajawali engine's directional light: it keeps its direction and power.
package rajawali.lights;

public class DirectionalLight {

	private final float[] mDirection;
	private float mPower;

	public DirectionalLight(float x, float y, float z) {
		mDirection = new float[] { x, y, z };
	}

	public void setPower(float power) {
		mPower = power;
	}
}
