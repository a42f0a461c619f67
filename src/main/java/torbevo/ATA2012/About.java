/*
 * Builds the about screen and restyles it at creation from theme values held in static fields of
 * GridHome, which must be filled before this activity starts for any change to show. Each restyle
 * step sits in its own try block, so a bad color string or missing value only leaves that part
 * with the layout's default look while the other steps still run. The dashboard button closes the
 * screen with a slide-right transition.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

/**
 * About screen.
 */
public class About extends Activity {
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
			setContentView(R.layout.about_layout);

			View poweredby = findViewById(R.id.poweredby);
			View aboutId = findViewById(R.id.aboutId);

			// Set theme color 
			try {
					// color_theme must be a string Color.parseColor accepts, such as "#FF0000" for
					// red; an empty string skips the step, and an unparseable one throws before
					// either view changes and is caught.
					if(!GridHome.color_theme.equals("")) {
						aboutId.setBackgroundColor(Color.parseColor(GridHome.color_theme));
						poweredby.setBackgroundColor(Color.parseColor(GridHome.color_theme));
					}
				
			} catch (Exception e) {
				
			}
			// Changed the top header at run time
			View aboutHeaderId = findViewById(R.id.aboutHeaderId);
			try {
				// image asset set as a drawable object
					if (!GridHome.app_header_image_BD.equals(null)) {
						aboutHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
						Log.e("Changed the top_nav_header at run time",
								"Changed the top_nav_header at run time");
					}
			} catch (Exception e) {
			}
			
			// Changed the app background color at run time
			View aboutLayoutId = findViewById(R.id.aboutLayoutId);
			try {
				// A code of zero is read as no color chosen, so a fully transparent value
				// (0x00000000) is never applied here.
				if(GridHome.appBgColorCode != 0) {
					aboutLayoutId.setBackgroundColor(GridHome.appBgColorCode);
					Log.e("Changed the app_background_image_BD at run time",
							"Changed the app_background_image_BD at run time");
				}
			} catch (Exception e) {
				Log.e("Execption in app_background_image_BD image...",
						e.toString());
			}
			
			// Changed the inner background color at run time
			View aboutInnerLayoutId = findViewById(R.id.aboutInnerLayoutId);
			try {
				// Uses the same code as the outer layout, so inner and outer backgrounds always
				// match.
				if(GridHome.appBgColorCode != 0) {
					aboutInnerLayoutId.setBackgroundColor(GridHome.appBgColorCode);
					Log.e("Changed the app_background_image_BD at run time",
							"Changed the app_background_image_BD at run time");
				}
			} catch (Exception e) {
				Log.e("Execption in app_background_image_BD image...",
						e.toString());
			}
			
			
			// Changed the dashboard button at run time
			Button eventHome = (Button) findViewById(R.id.abt_eventListBtn);
			try {
				if (!GridHome.app_dashboard_button.equals(null)) {
					eventHome
							.setBackgroundDrawable(GridHome.app_dashboard_button);
					Log.e("Changed the dashboard button at run time",
							"Changed the dashboard button at run time");
				}
			} catch (Exception e) {
			}
			
			eventHome.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					About.this.finish();
					// Called after finish so the closing uses the slide-right animations instead
					// of the default transition.
					overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
					
				}
			});
			
	}
}
