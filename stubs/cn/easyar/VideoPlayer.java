// Stand-in for EasyAR's cn.easyar.VideoPlayer (a vendor SDK that is not served; its native engine
// plays a video into an OpenGL texture). No engine: open() reports whether the file can be read
// (0 ready, -1 error), play/pause keep the state, and no frames are drawn.
package cn.easyar;

import java.io.File;

public class VideoPlayer {
    public interface StatusCallback {
        void onStatus(int status);
    }

    private int renderTexture;
    private int videoType;
    private boolean opened;
    private boolean playing;

    public void setRenderTexture(int texture) {
        renderTexture = texture;
    }

    public void setVideoType(int type) {
        videoType = type;
    }

    public void open(String path, int storageType, StatusCallback callback) {
        opened = path != null && new File(path).canRead();
        playing = false;
        if (callback != null) {
            callback.onStatus(opened ? 0 : -1);
        }
    }

    public boolean isRenderTextureAvailable() {
        return opened && renderTexture != 0;
    }

    public void play() {
        playing = opened;
    }

    public void pause() {
        playing = false;
    }

    public void updateFrame() {
    }

    public void close() {
        opened = false;
        playing = false;
    }
}
