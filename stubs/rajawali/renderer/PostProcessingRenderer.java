// Stand-in for the old Rajawali engine's post-processing renderer: it draws nothing and keeps its
// settings.
package rajawali.renderer;

public class PostProcessingRenderer {

	public enum PostProcessingQuality {
		HIGH
	}

	private int mQuadSegments;
	private PostProcessingQuality mQuality;

	public void setQuadSegments(int quadSegments) {
		mQuadSegments = quadSegments;
	}

	public void setQuality(PostProcessingQuality quality) {
		mQuality = quality;
	}
}
