/*
 * Shows camera frames on a SurfaceView for scanning. The holder callbacks drive the camera:
 * surfaceCreated attaches the display, and surfaceChanged restarts the preview with the frame
 * callback and starts autofocus. Each step is skipped while camera is null.
 */
package com.belroto.meb;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import unnamed.GlobalVariables;

/**
 * The scanner's camera preview: shows the camera's frames on a surface and, while the surface
 * exists, hands each frame to the preview callback and starts focusing.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * This may be null or swapped through setCamera. Each holder callback checks it before use.
     */
    private Camera camera;
    private final Camera.PreviewCallback previewCallback;
    private final Camera.AutoFocusCallback autoFocusCallback;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
                         Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            GlobalVariables.logTagged("check", "Camera preview display: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null || holder.getSurface() == null) {
            return;
        }
        try {
            // The preview must be stopped before the camera is reconfigured. An exception here
            // only means it wasn't running.
            camera.stopPreview();
        } catch (Exception e) {
            // the preview was not running
        }
        try {
            // The display is rotated 90 degrees for portrait.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            // Focusing is started once for each surface change, and its result goes to
            // autoFocusCallback.
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            GlobalVariables.logTagged("check", "Camera preview start: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The fragment releases the camera itself (releaseCamera).
    }
}
