// Stand-in for the old Rajawali engine's plane: it builds no geometry and keeps its size,
// rotation and material.
package rajawali.primitives;

import rajawali.materials.SimpleMaterial;

public class Plane {

	private final float mWidth, mHeight;
	private final int mSegmentsW, mSegmentsH;
	private float mRotZ;
	private SimpleMaterial mMaterial;

	public Plane(float width, float height, int segmentsW, int segmentsH) {
		mWidth = width;
		mHeight = height;
		mSegmentsW = segmentsW;
		mSegmentsH = segmentsH;
	}

	public void setRotZ(float rotZ) {
		mRotZ = rotZ;
	}

	public void setMaterial(SimpleMaterial material) {
		mMaterial = material;
	}

	public SimpleMaterial getMaterial() {
		return mMaterial;
	}
}
