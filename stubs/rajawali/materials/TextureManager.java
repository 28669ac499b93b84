// Stand-in for the old Rajawali engine's texture manager: it uploads nothing to OpenGL and hands
// back a handle that keeps the bitmap.
package rajawali.materials;

import android.graphics.Bitmap;

public class TextureManager {

	public enum TextureType {
		DIFFUSE
	}

	public TextureInfo addTexture(Bitmap texture, TextureType type) {
		return new TextureInfo(texture, type);
	}
}
