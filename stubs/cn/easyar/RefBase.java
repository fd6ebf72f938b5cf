// Stand-in for EasyAR's cn.easyar.RefBase (vendor SDK, not served): the base of the engine's objects,
// which hold native handles until disposed.
package cn.easyar;

public class RefBase {
    protected boolean disposed;

    public void dispose() {
        disposed = true;
    }
}
