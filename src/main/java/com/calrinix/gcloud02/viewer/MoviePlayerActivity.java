/*
 * Plays one video file and closes itself when playback ends. onCreate reads the path from the
 * "FileName" intent extra, hands it to a VideoView with a MediaController, and starts playback;
 * the completion listener then calls finish.
 */
package com.calrinix.gcloud02.viewer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.calrinix.gcloud02.R;

public class MoviePlayerActivity extends Activity{
	public String m_strFileName;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.movieplayerview);
		m_strFileName = getIntent().getStringExtra("FileName");
		
		VideoView video = (VideoView)findViewById(R.id.videoview);
		video.setVideoPath(m_strFileName);
		video.requestFocus();
		video.setOnCompletionListener(mComplete);
		
		final MediaController mc = new MediaController(this);
		video.setMediaController(mc);
		// show(0) keeps the controls visible until they are hidden, and posting it makes it run
		// only after onCreate has returned.
		video.postDelayed(new Runnable(){
			public void run() {
				mc.show(0);
			}
		}, 100);
		video.start();
	}
	
	MediaPlayer.OnCompletionListener mComplete = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			finish();
		}
	};
}
