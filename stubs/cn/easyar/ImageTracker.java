// Stand-in for EasyAR's cn.easyar.ImageTracker (vendor SDK, not served): keeps the targets loaded into
// it; with no camera image it finds none of them.
package cn.easyar;

import java.util.ArrayList;

public class ImageTracker extends RefBase {
    public interface LoadCallback {
        void onLoaded(Target target, boolean status);
    }

    private final ArrayList<Target> targets = new ArrayList<>();
    private CameraFrameStreamer streamer;
    private boolean started;

    public boolean attachStreamer(CameraFrameStreamer streamer) {
        this.streamer = streamer;
        return streamer != null;
    }

    public void loadTarget(Target target, LoadCallback callback) {
        boolean status = target != null && !target.meta().isEmpty();
        if (status) {
            targets.add(target);
        }
        if (callback != null) {
            callback.onLoaded(target, status);
        }
    }

    public boolean start() {
        started = streamer != null;
        return started;
    }

    public boolean stop() {
        boolean wasStarted = started;
        started = false;
        return wasStarted;
    }
}
