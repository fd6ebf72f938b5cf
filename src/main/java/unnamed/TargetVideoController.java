/*
 * Wraps an EasyAR VideoPlayer bound to a render texture and tracks three things: whether playback
 * was requested (wantPlay), whether the video has finished preparing, and whether it is currently
 * playing. open() must be called first. It binds the texture, starts loading, and sends every
 * player event through a callback that records a numeric playState and then calls onVideoEvent.
 * start() and stop() record the request, and the player itself is only played or paused once it is
 * prepared, either at once or when event 0 arrives. onFrame() or update() is called each rendered
 * frame so the player updates its frame.
 */
package unnamed;

import android.util.Log;

import cn.easyar.VideoPlayer;

public class TargetVideoController {

    public VideoPlayer player;
    public String videoPath;
    /**
     * Codes set by the open() callback: 1 while opening and for unlisted events, 11 after event 0,
     * 111 after event 1, 1111 after event -1.
     */
    public int playState;
    public boolean prepared;
    public boolean playing;
    public boolean wantPlay;
    public boolean pausedByUser;

    public TargetVideoController() {
        playState = 0;
        player = new VideoPlayer();
        prepared = false;
        playing = false;
        wantPlay = false;
        pausedByUser = false;
    }

    public void release() {
        player.close();
    }

    public void onVideoEvent(int event) {
        Log.i("HelloAR", "video: " + this.videoPath + " (" + Integer.toString(event) + ")");
        // Event 0 marks the video prepared and carries out a start() that arrived earlier, since
        // start() cannot play before preparation.
        if (event == 0) {
            prepared = true;
            if (wantPlay) {
                Log.i("HelloAR", "video: playing");
                player.play();
                playing = true;
                pausedByUser = false;
            }
        } else if (event == 1) {
            // Event 1 pauses only if playback was requested, and sets pausedByUser so a later
            // start() will not resume; only togglePlayback clears that flag again.
            if (wantPlay) {
                player.pause();
                playing = false;
                pausedByUser = true;
            }
        }
    }

    public boolean isTextureAvailable() {
        return player.isRenderTextureAvailable();
    }

    public boolean isReady() {
        return playState == 1111;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        wantPlay = true;
        // Before preparation only wantPlay is stored. After event 1, pausedByUser keeps start()
        // from resuming.
        if (prepared && !pausedByUser) {
            player.play();
            playing = true;
            pausedByUser = false;
        }
    }

    public void stop() {
        wantPlay = false;
        if (prepared) {
            player.pause();
            playing = false;
        }
    }

    public void togglePlayback() {
        // Toggling does nothing unless play was requested; the playing flag is flipped after the
        // player call, matching whichever branch ran.
        if (!wantPlay) return;
        if (playing) {
            player.pause();
        } else {
            player.play();
            pausedByUser = false;
        }
        playing = !playing;
    }

    public void onFrame() {
        player.updateFrame();
    }

    public void play() {
        start();
    }

    public void pause() {
        if (prepared) {
            player.pause();
            playing = false;
        }
    }

    public void update() {
        onFrame();
    }

    public boolean isRenderTextureAvailable() {
        return isTextureAvailable();
    }

    /** After an open error (event -1) the video is opened again. */
    public boolean needsReload() {
        // True only after the open() callback has received event -1.
        return isReady();
    }

    /** Play was asked for but the video is paused, so the overlay is drawn over it. */
    public boolean needsOverlay() {
        return isPlaying();
    }

    /**
     * True when play is requested but not playing, e.g. before the video is prepared or after
     * event 1 paused it.
     */
    public boolean isPlaying() {
        return wantPlay && !playing;
    }

    public void open(String path, int texid) {
        this.videoPath = path;
        player.setRenderTexture(texid);
        player.setVideoType(0);
        playState = 1;
        // The callback stores playState before calling onVideoEvent, so the isReady() and
        // needsReload() queries already reflect the event being handled.
        player.open(path, 2, event -> {
            if (event == -1) {
                playState = 1111;
            } else if (event == 0) {
                playState = 11;
            } else if (event == 1) {
                playState = 111;
            } else {
                playState = 1;
            }
            onVideoEvent(event);
        });
    }

}
