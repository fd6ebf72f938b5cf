/*
 * Gives target one point made of old and a fixed 0.0, whatever current and destination are.
 */
package unnamed;

public class ValueForwarder {

    public void forward(float old, float current, float destination, PointTarget target) {
        target.addPoint(old, 0.0F);
    }
}
