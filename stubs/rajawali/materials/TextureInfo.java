// Stand-in for the old Rajawali engine's texture handle: it keeps the bitmap it was made from.
package rajawali.materials;

import android.graphics.Bitmap;

public class TextureInfo {

	private final Bitmap mTexture;
	private final TextureManager.TextureType mType;

	TextureInfo(Bitmap texture, TextureManager.TextureType type) {
		mTexture = texture;
		mType = type;
	}

	public Bitmap getTexture() {
		return mTexture;
	}
}
