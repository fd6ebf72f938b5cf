// Stand-in for EasyAR's cn.easyar.CameraFrameStreamer (vendor SDK, not served): hands out the attached
// camera's frames. The stand-in camera delivers no image, so every frame has no targets.
package cn.easyar;

import java.util.ArrayList;

public class CameraFrameStreamer extends RefBase {
    private CameraDevice camera;
    private boolean started;

    public boolean attachCamera(CameraDevice camera) {
        this.camera = camera;
        return camera != null;
    }

    public boolean start() {
        started = camera != null && camera.isOpened();
        return started;
    }

    public boolean stop() {
        boolean wasStarted = started;
        started = false;
        return wasStarted;
    }

    public Frame peek() {
        return new Frame(new ArrayList<TargetInstance>());
    }
}
