/*
 * Runs a camera-based image-tracking view that plays a video on a recognised image, using the
 * cn.easyar camera, streamer, tracker and renderer types. openCamera builds the camera, frame
 * streamer and first tracker, and it must succeed before loadImageTarget, which loads into
 * trackers.get(0). setupRendering builds the GL renderers on the GL thread, and startTracking then
 * lets onDrawFrame run each frame. Each frame draws the camera background, takes the first target
 * instance and plays the video named by its meta, showing a loading clip until that video is
 * ready. loadedTargetId, videoTargetId and the two controllers are the state shared between
 * frames, and release tears all of it down.
 */
package unnamed;

import android.opengl.GLES20;

import cn.easyar.CameraCalibration;
import cn.easyar.CameraDevice;
import cn.easyar.CameraFrameStreamer;
import cn.easyar.Frame;
import cn.easyar.ImageTarget;
import cn.easyar.ImageTracker;
import cn.easyar.RefBase;
import cn.easyar.Renderer;
import cn.easyar.Target;
import cn.easyar.TargetInstance;
import cn.easyar.Vec2I;
import cn.easyar.Vec4I;

import com.belroto.meb.ar.model.ArJson;

import java.util.ArrayList;

public class ArTracker {

    /**
     * Nonzero only while both videos play for that target. It drops to 0 when the target is lost,
     * but loadedTargetId keeps the ID, so the loaded controllers resume if the same target
     * returns.
     */
    public int videoTargetId = 0;
    /**
     * Nonzero exactly while both controllers exist, because they are created and assigned
     * together. The teardown code relies on this and calls them without null checks.
     */
    public int loadedTargetId = 0;

    public TargetVideoController targetVideoController = null;
    public VideoController videoController = null;

    public CameraDevice cameraDevice;
    public CameraFrameStreamer streamer;
    public ArrayList<ImageTracker> trackers = new ArrayList<>();

    public Renderer videobg_renderer;
    public VideoRenderer currentVideoRenderer;
    public ShapeRenderer shapeRenderer;

    public boolean viewport_changed = false;
    public Vec2I view_size = new Vec2I(0, 0);
    public int rotation = 0;
    /**
     * Placeholder only; updateViewport replaces it once the view size or rotation is known.
     */
    public Vec4I viewport = new Vec4I(0, 0, 1280, 720);
    public ArrayList<VideoRenderer> renderers = new ArrayList<>();

    public void loadImageTarget(String path, ArJson json)
    {
        // The meta field carries the video URL, which onDrawFrame later reads back through
        // target.meta() to open the target video.
        String jstr =
                "{\n"
                + "  \"images\" :\n"
                + "  [\n"
                + "    {\n"
                + "      \"image\" : \"" + escapeJson(path) + "\",\n"
                + "      \"name\" : \"" + escapeJson(json.getImageName()) + "\",\n"
                + "      \"meta\" : \"" + escapeJson(json.getVideoUrl()) + "\"\n"
                + "    }\n"
                + "  ]\n"
                + "}";

        ImageTarget target = new ImageTarget();
        target.setup(jstr, 256, "");
        // The load result is ignored, so a failed load shows up only as the target never being
        // detected.
        trackers.get(0).loadTarget(target, (loadedTarget, status) -> {});
    }

    // Escapes backslashes and quotes so values stay inside their JSON strings.
    private static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: a"b becomes a\"b, not a\\"b. String.valueOf turns a null value into
        // the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public void setupRendering(){
        if(loadedTargetId != 0){
            targetVideoController.stop();
            targetVideoController.release();
            targetVideoController = null;

            videoController.stop();
            videoController.close();
            videoController = null;

            videoTargetId = 0;
            loadedTargetId = 0;
        }

        if (videobg_renderer != null) {
            videobg_renderer.dispose();
        }
        videobg_renderer = new Renderer();
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setupProgram();

        // Exactly two renderers are made. Index 0 draws the target video and index 1 draws the
        // loading clip, and onDrawFrame opens controllers only if both have nonzero texture IDs.
        renderers.clear();
        for (int i = 0; i < 2; ++i) {
            VideoRenderer r = new VideoRenderer();
            r.init();
            renderers.add(r);
        }
        currentVideoRenderer = null;
    }

    public boolean openCamera() {
        boolean status = true;

        cameraDevice = new CameraDevice();
        streamer = new CameraFrameStreamer();
        streamer.attachCamera(cameraDevice);

        // setSize still runs when open fails. Only the tracker setup below is skipped, so trackers
        // stays empty after a failure.
        status &= cameraDevice.open(0);
        cameraDevice.setSize(new Vec2I(1280, 720));

        if(status == false){
            return false;
        }

        ImageTracker tracker = new ImageTracker();
        tracker.attachStreamer(streamer);
        trackers.add(tracker);
        return status;
    }

    public void pauseVideo(){
        if(targetVideoController != null){
            targetVideoController.pause();
        }
    }

    public void onDrawFrame(){
        GLES20.glClearColor(1, 1, 1, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        if (videobg_renderer != null) {
            Vec4I default_viewport = new Vec4I(0, 0, view_size.data[0], view_size.data[1]);
            GLES20.glViewport(default_viewport.data[0], default_viewport.data[1], default_viewport.data[2], default_viewport.data[3]);
            // When the renderer reports an error message, it is drawn over the full view and the
            // frame ends without camera or video drawing.
            if (videobg_renderer.renderErrorMessage(default_viewport)) {
                return;
            }
        }

        if(streamer == null){
            return;
        }

        // The peeked frame is disposed in the finally block on every path, including each early
        // return below.
        Frame frame = streamer.peek();
        try {
            updateViewport();
            GLES20.glViewport(viewport.data[0], viewport.data[1], viewport.data[2], viewport.data[3]);

            if (videobg_renderer != null) {
                videobg_renderer.render(frame, viewport);
            }

            ArrayList<TargetInstance> targetInstances = frame.targetInstances();
            // On losing all targets both videos stop, but their controllers and loadedTargetId
            // stay, so a return of the same target skips reopening.
            if(targetInstances.size() <= 0){
                if(videoTargetId != 0){
                    targetVideoController.stop();
                    videoController.stop();
                    videoTargetId = 0;
                }
                return;
            }
            // Only the first instance is handled; further simultaneous targets are ignored.
            TargetInstance instance = targetInstances.get(0);
            Target target = instance.target();

            if(instance.status() != 3){
                return;
            }
            int targetId = target.runtimeID();

            // A different target arrived, so the old target's controllers are released before new
            // ones are opened for it.
            if(loadedTargetId != 0 && loadedTargetId != targetId){
                targetVideoController.stop();
                targetVideoController.release();
                targetVideoController = null;

                videoController.stop();
                videoController.close();
                videoController = null;

                videoTargetId = 0;
                loadedTargetId = 0;
            }

            if(videoTargetId == 0){

                // If either texture is not ready, nothing is opened and videoTargetId stays 0, so
                // this is retried on the next frame.
                if(targetVideoController == null && renderers.size() > 1){
                    String path = target.meta();
                    if(renderers.get(0).texId() != 0 && renderers.get(1).texId() != 0) {
                        targetVideoController = new TargetVideoController();
                        targetVideoController.open(path, renderers.get(0).texId());

                        videoController = new VideoController();
                        videoController.openVideo("loading.mp4", renderers.get(1).texId());

                    }
                }
                if(targetVideoController != null) {
                    targetVideoController.play();
                    videoController.play();
                    // Both IDs are set together, which establishes the invariant that controllers
                    // exist while loadedTargetId is nonzero.
                    videoTargetId = loadedTargetId = targetId;
                }
            }

            ImageTarget imagetarget = (target instanceof ImageTarget) ?(ImageTarget)(target): null;
            if(targetVideoController != null && imagetarget !=null){
                if(targetVideoController.needsReload()){
                    String path = target.meta();
                    // Reopens the same meta path into the same texture as the first open.
                    targetVideoController.open(path, renderers.get(0).texId());
                }
                if(!targetVideoController.isPrepared() || !targetVideoController.isRenderTextureAvailable()){
                    // Until the target video is ready, the loading clip is drawn instead.
                    currentVideoRenderer = renderers.get(1);
                    videoController.updateFrame();
                    targetVideoController.update();
                    if(videoController.isRenderTextureAvailable()) {
                        // The loading clip is drawn only once its texture has a frame; before that
                        // only the camera background shows.
                        currentVideoRenderer.render(cameraDevice.projectionGL(0.2f, 500), instance.poseGL(), imagetarget.size());
                    }

                } else {
                    currentVideoRenderer = renderers.get(0);
                    targetVideoController.update();
                    currentVideoRenderer.render(cameraDevice.projectionGL(0.2f, 500), instance.poseGL(), imagetarget.size());
                    // The overlay is drawn after the video quad with the same pose, so it appears
                    // on top of the video.
                    if (targetVideoController.needsOverlay() && shapeRenderer != null) {
                        shapeRenderer.draw(cameraDevice.projectionGL(0.2f, 500), instance.poseGL(), imagetarget.size());
                    }
                }
            }
        } finally {
            frame.dispose();
        }
    }

    /**
     * The result is true only if the camera, the streamer and every tracker all start.
     * setFocusMode is called only when cameraDevice is not null.
     */
    public boolean startTracking(){
        boolean status = true;
        status &= (cameraDevice != null) && cameraDevice.start();
        status &= (streamer != null) && streamer.start();
        if (cameraDevice != null) {
            cameraDevice.setFocusMode(2);
        }
        for(ImageTracker tracker : trackers){
            status &= tracker.start();
        }
        return status;
    }

    /**
     * Stops in the reverse of startTracking's order, trackers first and the camera last. A null
     * streamer or camera makes the result false without a call.
     */
    public boolean stopTracking(){
        boolean status = true;
        for(ImageTracker tracker : trackers){
            status &= tracker.stop();
        }
        status &= (streamer != null) && streamer.stop();
        status &= (cameraDevice != null) && cameraDevice.stop();
        return status;
    }

    public final void updateViewport(){
        // Fits the camera image to cover the view, keeping its aspect and cropping the overflow.
        // Example: camera 1280x720 at rotation 90 becomes 720x1280; a 1080x2340 view gives scale
        // max(1.5, 1.828125) = 1.828125, size 1316x2340, viewport (-118, 0, 1316, 2340).
        CameraCalibration calib = cameraDevice != null ? cameraDevice.cameraCalibration() : null;
        int rotation = calib != null ? calib.rotation() : 0;
        if(rotation != this.rotation){
            this.rotation = rotation;
            viewport_changed = true;
        }
        if(viewport_changed){
            // A 1x1 placeholder is used until the camera opens. viewport_changed stays true then,
            // so the real size is applied on a later frame.
            Vec2I size = new Vec2I(1, 1);
            if(cameraDevice != null && cameraDevice.isOpened()){
                size = cameraDevice.size();
            }

            if(rotation == 90 || rotation == 270){
                size = new Vec2I(size.data[1], size.data[0]);
            }
            float scaleRatio = Math.max((float)view_size.data[0] / (float)size.data[0], (float)view_size.data[1] / (float)size.data[1]);
            Vec2I viewport_size = new Vec2I(Math.round(size.data[0] * scaleRatio), Math.round(size.data[1] * scaleRatio));
            // A negative offset centres the oversized viewport, so equal amounts are cropped off
            // both sides.
            viewport = new Vec4I((view_size.data[0] - viewport_size.data[0]) / 2, (view_size.data[1] - viewport_size.data[1]) / 2, viewport_size.data[0], viewport_size.data[1]);

            if(cameraDevice != null && cameraDevice.isOpened()){
                viewport_changed = false;
            }
        }
    }

    /**
     * Releases the video controllers first, then the trackers, the renderers, the streamer and the
     * camera last. openCamera and setupRendering must both run again before reuse.
     */
    public void release(){
        if(targetVideoController != null){
            targetVideoController.release();
            targetVideoController = null;
        }
        if(videoController != null){
            videoController.close();
            videoController  = null;
        }
        videoTargetId = 0;
        loadedTargetId = 0;

        for(ImageTracker tracker : trackers){
            tracker.dispose();
        }
        trackers.clear();
        renderers.clear();
        shapeRenderer = null;
        currentVideoRenderer = null;

        if(videobg_renderer != null){
            videobg_renderer.dispose();
            videobg_renderer = null;
        }
        if(streamer != null){
            streamer.dispose();
            streamer = null;
        }
        if(cameraDevice != null){
            cameraDevice.dispose();
            cameraDevice = null;
        }
    }

    public void setViewportSize(int width, int height){
        // Only flags the change; the viewport is recomputed by updateViewport during the next
        // onDrawFrame.
        view_size = new Vec2I(width, height);
        viewport_changed = true;
    }
}
