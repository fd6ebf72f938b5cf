/*
 * Adapts a remote EmbeddedPlayer and its ServiceBinder to the YouTubePlayerHandle interface. Each
 * method forwards one call to the player and rethrows any RemoteException wrapped in q, so callers
 * never handle RemoteException themselves. Apart from the constructor, only setFullscreen touches
 * connectionClient.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;

public final class EmbeddedPlayerWrapper implements YouTubePlayerHandle
{
    /**
     * Both fields are set once in the constructor and never reassigned within this class.
     */
    public ServiceBinder connectionClient;
    public EmbeddedPlayer embeddedPlayer;

    public EmbeddedPlayerWrapper(ServiceBinder connectionClient, EmbeddedPlayer embeddedPlayer)
    {
        // Each collaborator is passed to Preconditions2.requireNonNullWithMessage before it is
        // stored, with a message naming which one was null.
        Preconditions2.requireNonNullWithMessage(connectionClient, "connectionClient cannot be null");
        this.connectionClient = connectionClient;
        Preconditions2.requireNonNullWithMessage(embeddedPlayer, "embeddedPlayer cannot be null");
        this.embeddedPlayer = embeddedPlayer;
    }

    public final View getView()
    {
        try
        {
            // The player returns a wrapped object; ObjectUnwrapper unwraps it, and the cast throws
            // ClassCastException if the result is not a View.
            return (View)ObjectUnwrapper.unwrap(embeddedPlayer.getSubPlayer());
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }
    }

    public final void notifyConfigurationChanged(Configuration configEvent)
    {
        try
        {
            embeddedPlayer.sendConfiguration(configEvent);
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }
    }

    @Override
    public final void loadVideo(String videoId)
    {
        // Playback starts at offset 0 milliseconds.
        loadVideoAt(videoId, 0);
    }

    public final void loadVideoAt(String videoId, int startPlaybackAtMillis)
    {
        try
        {
            embeddedPlayer.loadSource(videoId, startPlaybackAtMillis);
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }
    }

    public final void setFullscreen(boolean fullscreen)
    {
        try
        {
            // The player is called first, then setBound on the client with the same flag.
            // disconnect runs only if neither call threw, because the exception leaves the method
            // before reaching it.
            embeddedPlayer.setFullscreen(fullscreen);
            connectionClient.setBound(fullscreen);
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }

        connectionClient.disconnect();
    }

    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        try
        {
            // Returns the remote player's answer on whether it handled the key.
            return embeddedPlayer.dispatchKeyDown(keyCode, keyEvent);
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }

    }

    public final boolean restoreState(Bundle state)
    {
        try
        {
            // Returns the remote player's result for the given bundle.
            return embeddedPlayer.restoreState(state);
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }

    }

    public final void release()
    {
        try
        {
            embeddedPlayer.pause();
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }

    }

    public final void setAutoplay(boolean autoplay)
    {
        try
        {
            embeddedPlayer.setControlsVisible(autoplay);
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }

    }

    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent)
    {
        try
        {
            // Returns the remote player's answer on whether it handled the key release.
            return embeddedPlayer.dispatchKeyUp(keyCode, keyEvent);
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }

    }

    public final void pause()
    {
        try
        {
            embeddedPlayer.stop();
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }

    }

    public final void stop()
    {
        try
        {
            embeddedPlayer.seekToStart();
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }

    }

    public final void play()
    {
        try
        {
            embeddedPlayer.release();
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }

    }

    public final void seekToStart()
    {
        try
        {
            embeddedPlayer.skipNext();
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }
    }

    public final void resume()
    {
        try
        {
            embeddedPlayer.play();
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }
    }

    public final Bundle saveState()
    {
        try
        {
            return embeddedPlayer.saveState();
        }
        catch (RemoteException ex)
        {
            throw new com.google.android.youtube.player.internal.q(ex);
        }
    }
}
