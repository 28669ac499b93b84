// Stand-in for the old Rajawali engine's simple material: it compiles no shader and keeps its
// textures.
package rajawali.materials;

import java.util.ArrayList;
import java.util.List;

public class SimpleMaterial {

	private final List<TextureInfo> mTextures = new ArrayList<TextureInfo>();

	public void addTexture(TextureInfo texture) {
		mTextures.add(texture);
	}

	public List<TextureInfo> getTextures() {
		return mTextures;
	}
}
