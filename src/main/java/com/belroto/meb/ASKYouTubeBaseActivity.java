/*
 * Base activity for YouTube player screens that keeps at most one receiver for the platform's
 * download-complete broadcast and offers empty response hooks for subclasses. setDownloadReceiver
 * swaps receivers, onDestroy releases the current one, and onResume reloads the store cache when
 * no current user is set.
 */
package com.belroto.meb;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.youtube.player.YouTubeBaseActivity;

import java.io.InputStream;

import unnamed.GlobalVariables;

public class ASKYouTubeBaseActivity extends YouTubeBaseActivity {
    public BroadcastReceiver downloadReceiver;

    public void onResponseString(final String key, final String jsonStringRecv) {

    }

    public void onResponseStream(final String key, InputStream inputStreamRecv) {
    }

    public void logMessage(String tag, String message) {
        GlobalVariables.logTagged(tag, message);
    }

    @Override
    public void onDestroy() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD)
        {
            // Passing null unregisters the current receiver, so none stays registered after the
            // activity is destroyed.
            setDownloadReceiver(null);
        }

        super.onDestroy();
    }
    @Override
    public void onResume() {
        if(GlobalVariables.getCurrentUser()==null)
        {
            logMessage("ASKActivity", "GlobalVariables.loadUserProfile");
            GlobalVariables.refreshStoreCache(this);
        }

        super.onResume();
    }

    /**
     * Unregisters the previous receiver before storing the new one. Registering a non-null
     * receiver listens for DownloadManager.ACTION_DOWNLOAD_COMPLETE; null only clears it.
     */
    public void setDownloadReceiver(BroadcastReceiver receiver){
        if(downloadReceiver!=null){
            unregisterReceiver(downloadReceiver);
        }
        this.downloadReceiver = receiver;
        if(downloadReceiver!=null) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

}
