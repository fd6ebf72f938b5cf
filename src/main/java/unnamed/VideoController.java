/*
 * Wraps a video player that renders into a texture and holds playback back until the open callback
 * reports readiness. play and pause record the request in playRequested, and onOpenStatus starts
 * playback once the callback passes status 0 if a play was requested in the meantime.
 */
package unnamed;

import cn.easyar.VideoPlayer;

public class VideoController {
    public VideoPlayer videoPlayer = new VideoPlayer();
    public boolean renderTextureReady = false;
    public boolean playRequested = false;

    public void close() {videoPlayer.close();}

    public boolean isRenderTextureAvailable() {return videoPlayer.isRenderTextureAvailable();}

    /**
     * Records the request even before the texture is ready, so onOpenStatus can start playback
     * later.
     */
    public void play() {
        playRequested = true;
        if (renderTextureReady) { videoPlayer.play();
        }
    }

    public void pause() {
        playRequested = false;
        if (renderTextureReady) {
            videoPlayer.pause();
        }
    }

    public void stop() {pause();}

    public void updateFrame() {videoPlayer.updateFrame();}

    public void openVideo(String path, int renderTexture) {
        videoPlayer.setRenderTexture(renderTexture);
        videoPlayer.setVideoType(0);
        videoPlayer.open(path, 1, this::onOpenStatus);
    }
    /**
     * Status 0 also marks the texture ready; status 1 plays only if playback was requested; any
     * other status is ignored.
     */
    public void onOpenStatus(int status) {
        switch (status) {
            case 0:
                renderTextureReady = true;
                if (playRequested) {
                    videoPlayer.play();
                }
                break;
            case 1:
                if (playRequested) {
                    videoPlayer.play();
                }
                break;
        }
    }

}
