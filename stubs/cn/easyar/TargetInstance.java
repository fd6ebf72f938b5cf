// Stand-in for EasyAR's cn.easyar.TargetInstance (vendor SDK, not served): a target seen in a frame,
// its tracking status and its pose.
package cn.easyar;

public class TargetInstance extends RefBase {
    private final Target target;
    private final int status;
    private final float[] pose;

    public TargetInstance(Target target, int status, float[] pose) {
        this.target = target;
        this.status = status;
        this.pose = pose;
    }

    public Target target() {
        return target;
    }

    public int status() {
        return status;
    }

    public float[] poseGL() {
        return pose;
    }
}
