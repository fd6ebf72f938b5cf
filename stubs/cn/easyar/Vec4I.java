// Stand-in for EasyAR's cn.easyar.Vec4I (vendor SDK, not served): four ints.
package cn.easyar;

public class Vec4I {
    public int[] data;

    public Vec4I(int x, int y, int z, int w) {
        data = new int[]{x, y, z, w};
    }
}
