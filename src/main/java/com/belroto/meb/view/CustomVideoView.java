/*
 * VideoView that notifies at most one optional listener after the base class has handled start()
 * or pause(). setPlayPauseListener replaces any earlier listener, and null turns the callbacks
 * off.
 */
package com.belroto.meb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
	
	public CustomVideoView(Context context) {
		super(context);
	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public interface PlayPauseListener {
		void onPlay();
		void onPause();
	}
	
	public PlayPauseListener mListener;
	
	
	public void setPlayPauseListener(PlayPauseListener listener) {
		mListener = listener;
	}

	@Override
	public void pause() {
		super.pause();
		if(mListener != null){
			mListener.onPause();
		}
	}

	@Override
	public void start() {
		super.start();
		if(mListener != null){
			mListener.onPlay();
		}
	}

}
