// Stand-in (a renderer, not rebuilt) for the overlay shape ArTracker draws over a paused AR video;
// it draws nothing.
package unnamed;

public class ShapeRenderer {
    public void setupProgram() {
    }

    public void draw(float[] projection, float[] pose, float[] size) {
    }
}
