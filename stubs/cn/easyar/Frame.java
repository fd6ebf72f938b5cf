// Stand-in for EasyAR's cn.easyar.Frame (vendor SDK, not served): one camera frame and the targets
// tracked in it.
package cn.easyar;

import java.util.ArrayList;

public class Frame extends RefBase {
    private final ArrayList<TargetInstance> targetInstances;

    public Frame(ArrayList<TargetInstance> targetInstances) {
        this.targetInstances = targetInstances;
    }

    public ArrayList<TargetInstance> targetInstances() {
        return targetInstances;
    }
}
