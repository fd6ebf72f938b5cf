// Stand-in for EasyAR's cn.easyar.CameraDevice (vendor SDK, not served; a device). There is no
// camera to open here, so open() fails and the device never starts; the size asked for is kept.
package cn.easyar;

public class CameraDevice extends RefBase {
    private boolean opened;
    private boolean started;
    private Vec2I size = new Vec2I(0, 0);

    public boolean open(int camera) {
        opened = false;
        return opened;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setSize(Vec2I size) {
        this.size = size;
    }

    public Vec2I size() {
        return size;
    }

    public void setFocusMode(int mode) {
    }

    public boolean start() {
        started = opened;
        return started;
    }

    public boolean stop() {
        boolean wasStarted = started;
        started = false;
        return wasStarted;
    }

    public CameraCalibration cameraCalibration() {
        return opened ? new CameraCalibration(0) : null;
    }

    /** A perspective projection (column-major, for GL) from the near and far planes at a 90 degree view. */
    public float[] projectionGL(float near, float far) {
        float[] m = new float[16];
        m[0] = 1f;
        m[5] = 1f;
        m[10] = -(far + near) / (far - near);
        m[11] = -1f;
        m[14] = -2f * far * near / (far - near);
        return m;
    }

    @Override
    public void dispose() {
        opened = false;
        started = false;
        super.dispose();
    }
}
