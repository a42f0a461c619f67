/*
 * Shows a full-screen splash for three seconds, then opens GridHome and finishes itself. The
 * background is the cached EventList.splashimage when one exists; otherwise the design data is
 * loaded from the database and the first entry whose template id is "splash" is decoded into a
 * bitmap. Any exception while setting the background is caught silently, so the hand-off is still
 * scheduled. onDestroy drops the pending hand-off so a splash that goes away early never opens
 * GridHome.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.FrameLayout;

import torbevo.ATA2012.data.AppDataProcessor;

public class EventSpecificSplash extends Activity {

        public static String image_url = "";
        //Background Image parsing
        BitmapDrawable splash_image = null;

        private SharedPreferences mLastVisitShare;
        /**
         * Delay in milliseconds before the hand-off to GridHome.
         */
        private final int SPLASH_DISPLAY_LENGTH = 3000;
        /**
         * Created as a field while the Activity is constructed, so its Runnable runs on the main
         * thread, where starting an Activity is allowed.
         */
        private Handler handler = new Handler();

        @Override
        protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.eventspecificsplash);

            final FrameLayout mainFrame = (FrameLayout) findViewById(R.id.eventspecificFrame);

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            try {

                // The cached drawable is reused when present; only a missing cache triggers the
                // database read and decode below.
                if(EventList.splashimage == null){

                    AppDataProcessor adp = new AppDataProcessor();

                    adp.getJSONStringFromDB(this);

                    // Read after getJSONStringFromDB above, since the loop walks the static
                    // AppDataProcessor.dad list.
                    for (DesignApplicationData add : AppDataProcessor.dad)
                    {
                        if(add.getTemp_id().equals("splash"))
                        {
                            byte [] splash_bytes =  add.getTemp_image();

                            Resources res = getResources();

                            splash_image = new BitmapDrawable(res, BitmapFactory.decodeByteArray(splash_bytes, 0, splash_bytes.length));

                            // The first "splash" entry wins; later entries with the same id are
                            // ignored.
                            break;
                        }
                    }

                    // With no "splash" entry, splash_image is still null here and the frame gets
                    // no background drawable.
                    mainFrame.setBackgroundDrawable(splash_image);
                }
                else
                {
                    mainFrame.setBackgroundDrawable(EventList.splashimage);

                }

            }catch (Exception e){

            }

            // Posted outside the try, so the hand-off happens whether or not the background could
            // be set.
            handler.postDelayed(new Runnable(){

                @Override
                public void run() {

                    try{
                        Intent intent = new Intent(EventSpecificSplash.this, GridHome.class);

                        startActivity(intent);

                        // Finishing removes the splash from the back stack, so Back from GridHome
                        // does not return here.
                        finish();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            }, SPLASH_DISPLAY_LENGTH);

        }

        /**
         * A splash destroyed before its hand-off (rotated, or closed) opens no GridHome.
         */
        @Override
        protected void onDestroy() {
            // A null token removes every pending callback and message on this handler, including
            // the hand-off Runnable.
            handler.removeCallbacksAndMessages(null);
            super.onDestroy();
        }

        /**
         * Leaving out super makes Back do nothing while the splash is showing.
         */
        @Override
        public void onBackPressed()
        {
        }

    }
