/*
 * Plays the video named by the "video_id" intent extra in a YouTube player view. onCreate inflates
 * the layout, starts player initialization with the app's API key and makes the back button close
 * the screen. On success the video is loaded unless the player restored earlier state. On failure
 * the screen either shows the library's update dialog or returns an embed URL to the caller and
 * closes.
 */
package com.belroto.meb.reader.pdf.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belroto.meb.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

import unnamed.AppConfig;
import unnamed.GlobalVariables;

public class YouTubePlayerActivity extends YouTubeBaseActivity implements OnInitializedListener {
    public YouTubePlayerView playerView;
    public YouTubePlayer player;
    public Button backButton;

    @Override
    public void onInitializationFailure(Provider provider,YouTubeInitializationResult errorReason) {
    	GlobalVariables.logTagged("Check", "youtube onInitializationFailure: "+errorReason.toString());
    	GlobalVariables.logTagged("Check", "youtube onInitializationFailure2: "+errorReason);
        
        // This error can be resolved by updating the service, so the library's dialog is shown
        // with request code 0 and the activity stays open.
        if (errorReason == YouTubeInitializationResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            errorReason.getErrorDialog(this, 0).show();
        }
        else {
        	 	// For any other error, the caller receives the embed URL under the "url" extra
        	 	// with result code 1634, which it must check for, and this activity finishes.
        	 	String url = "http://www.youtube.com/embed/"+getIntent().getStringExtra("video_id");
                Intent result = new Intent();
                result.putExtra("url", url);
                setResult(1634, result);
                finish();
        }
    }
    
    @Override
    public void onCreate(Bundle bundle) {
    	super.onCreate(bundle);
    	GlobalVariables.logTagged("Check", "YouTubePlayerActivity onCreate");
    	
    	
    	setContentView(R.layout.youtubeplayerlayout);
        playerView = (YouTubePlayerView) this.findViewById(R.id.youtubeplayer);
        // Initialization is asynchronous. This activity receives the success or failure callback.
        playerView.initialize(AppConfig.getYouTubeApiKey(), this);
        backButton = (Button)this.findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
    }
    
    @Override
   	public void onDestroy(){
   		GlobalVariables.logTagged("Check", "YouTubePlayerActivity onDestroy");
   		
   		super.onDestroy();
   	}
    
    @Override
	public void onPause(){
		GlobalVariables.logTagged("Check", "YouTubePlayerActivity onPause");
    	
		super.onPause();
	}
       
    @Override
	public void onRestart(){
		GlobalVariables.logTagged("Check", "YouTubePlayerActivity onRestart");
    	
		super.onRestart();
	}
       
    @Override
	public void onResume(){
		GlobalVariables.logTagged("Check", "YouTubePlayerActivity onResume");
    	
		super.onResume();
	}

    @Override
    public void onInitializationSuccess(Provider provider, YouTubePlayer player,
    		boolean wasRestored) {
    	this.player = player;
    	
    	String vidID = this.getIntent().getStringExtra("video_id");
    	// When the player restored its earlier state, loading again would restart the video, so
    	// loading happens only on a fresh start.
    	if (!wasRestored) {
    		this.player.loadVideo(vidID);
    	}
    	GlobalVariables.logTagged("Checl", "Initialization  Success");
	}
    
	
	
}
