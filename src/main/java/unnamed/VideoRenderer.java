// Stand-in (a renderer, not rebuilt) for the AR video quad that ArTracker draws on a found target:
// init() makes the GL texture the video player plays into; render() draws nothing.
package unnamed;

import android.opengl.GLES20;

public class VideoRenderer {
    private int texture;

    public void init() {
        int[] names = new int[1];
        GLES20.glGenTextures(1, names, 0);
        texture = names[0];
    }

    public int texId() {
        return texture;
    }

    public void render(float[] projection, float[] pose, float[] size) {
    }
}
