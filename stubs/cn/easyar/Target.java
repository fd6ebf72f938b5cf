// Stand-in for EasyAR's cn.easyar.Target (vendor SDK, not served): a tracking target with a runtime
// id and the meta text it was set up with.
package cn.easyar;

public class Target extends RefBase {
    private static int lastRuntimeId;
    private final int runtimeId = ++lastRuntimeId;
    protected String meta = "";

    public int runtimeID() {
        return runtimeId;
    }

    public String meta() {
        return meta;
    }
}
