/*
 * Plays a video whose URL and title arrive in the launching intent's extras, under a header and
 * back button themed from drawables held by GridHome. A progress dialog shows while the VideoView
 * prepares the stream; the prepared listener dismisses it and starts playback. The back button
 * dismisses any open dialog, stops playback and finishes the activity.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import torbevo.ATA2012.data.ConstantData;

public class VideoActivity extends Activity {
	String videoUrl;
	String videoName;
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		// Both extras are optional; a missing key leaves the field null.
		Bundle extras = getIntent().getExtras();
		if(extras!=null) {
			try{
				videoUrl = extras.getString("videoUrl");
			}catch (Exception e) {
			}
			
			try{
				videoName = extras.getString("videoName");
			}catch (Exception e) {
			}
		}
		try {
			final VideoView videoView = (VideoView)findViewById(R.id.videoview);
		
			// This is the same view that later receives the header image as its background.
			TextView txtView = (TextView) findViewById(R.id.exb_webview_heading);
			txtView.setTypeface(ConstantData.typeface, Typeface.BOLD);
			try{
				txtView.setText(videoName);
				}catch (Exception e) {
				}
			Button backBtn = (Button) findViewById(R.id.exb_webview__back_btn);
			try{
				// equals(null) is false for any non-null drawable; a null field throws
				// NullPointerException here, which the catch absorbs, leaving the layout's own
				// button background.
				if(!GridHome.app_back_button.equals(null)){
					backBtn.setBackgroundDrawable(GridHome.app_back_button);
					Log.e("Changed the back button at run time", "Changed the back button at run time");
				}
			}catch(Exception e){

			}
			View exhibitor_work_nav_header = findViewById(R.id.exb_webview_heading);			
			try {
				if(!GridHome.app_header_image_BD.equals(null)){
					exhibitor_work_nav_header.setBackgroundDrawable(GridHome.app_header_image_BD);
					Log.e("Changed the top_nav_header at run time", "Changed the top_nav_header at run time");
				}
			} catch (Exception e) {

			}
			
			backBtn.setOnClickListener(new  View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog can still be showing if the user leaves before the video is
					// prepared.
					if(progressDialog!=null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					videoView.stopPlayback();
					finish();
				}
			});
			// Cancelable, so the user can dismiss it with the back key while the stream buffers.
			progressDialog = ProgressDialog.show(this, "Loading", "Please wait...");
			progressDialog.setCancelable(true);
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            Uri video = Uri.parse(videoUrl);
            
            videoView.setMediaController(mediaController);
            videoView.requestFocus();
            videoView.setVideoURI(video);
            
            
            // These params assume the VideoView's parent is a LinearLayout and center the view at
            // its natural size.
            LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        	mParam.gravity  =Gravity.CENTER;
        	videoView.setLayoutParams(mParam);
            
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
            {
                    // Close the progress bar and play the video
                    @Override
                    public void onPrepared(MediaPlayer mp)
                    {
                    	progressDialog.dismiss();
                    	videoView.start();
                    }
            });
		 }catch(Exception e){
	            progressDialog.dismiss();
	            System.out.println("Video Play Error :"+e.getMessage());
	    }
	}

}
