// Stand-in for EasyAR's cn.easyar.Vec2I (vendor SDK, not served): two ints.
package cn.easyar;

public class Vec2I {
    public int[] data;

    public Vec2I(int x, int y) {
        data = new int[]{x, y};
    }
}
