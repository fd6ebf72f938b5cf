// Stand-in for EasyAR's cn.easyar.CameraCalibration (vendor SDK, not served): the camera's mounting
// rotation in degrees.
package cn.easyar;

public class CameraCalibration extends RefBase {
    private final int rotation;

    public CameraCalibration(int rotation) {
        this.rotation = rotation;
    }

    public int rotation() {
        return rotation;
    }
}
