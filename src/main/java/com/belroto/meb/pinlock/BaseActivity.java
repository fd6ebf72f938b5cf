/*
 * Forwards each of the seven lifecycle callbacks (create, start, resume, pause, save state, stop,
 * destroy) of every activity extending this class to one static PageListener. Each override first
 * calls the superclass method and then reports the activity to the listener. If no listener has
 * been set, the callbacks run without reporting anything.
 */
package com.belroto.meb.pinlock;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.PageListener;

public class BaseActivity extends AppCompatActivity {
    /**
     * The field is static, so every activity that extends this class shares one listener, and
     * calling setListener replaces any earlier one; a null value turns off reporting.
     */
    public static PageListener pageListener;

    public static PageListener getPageListener() {
        return pageListener;
    }

    public static void setListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (pageListener != null) {
            pageListener.onActivityCreated(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageListener != null) {
            pageListener.onActivityDestroyed(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageListener != null) {
            pageListener.onActivityPaused(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageListener != null) {
            pageListener.onActivityResumed(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the activity is passed on; the outState bundle is not given to the listener.
        super.onSaveInstanceState(outState);
        if (pageListener != null) {
            pageListener.onActivitySaveInstanceState(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pageListener != null) {
            pageListener.onActivityStarted(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pageListener != null) {
            pageListener.onActivityStopped(this);
        }
    }
}
