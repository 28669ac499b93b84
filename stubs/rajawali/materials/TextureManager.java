// Stand-in for the old Rajawali engine's texture manager: it uploads nothing to OpenGL; it keeps
// each texture it hands out until it is removed.
package rajawali.materials;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {

	public enum TextureType {
		DIFFUSE
	}

	private final List<TextureInfo> mTextures = new ArrayList<TextureInfo>();

	public TextureInfo addTexture(Bitmap texture, TextureType type) {
		TextureInfo textureInfo = new TextureInfo(texture, type);
		mTextures.add(textureInfo);
		return textureInfo;
	}

	public void removeTexture(TextureInfo textureInfo) {
		mTextures.remove(textureInfo);
	}
}
