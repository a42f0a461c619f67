/*
 * Runs on the EventList activity's thread when a background step posts a message. It dismisses the
 * progress dialog, then moves on to one of three screens: login when login is required, the event
 * splash when a splash image exists or can be loaded from stored design data, and the home grid
 * otherwise. Each path finishes EventList and plays the slide animation. Any exception is
 * swallowed, so a failure leaves the user on the event list.
 */
package torbevo.ATA2012.data;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import torbevo.ATA2012.DesignApplicationData;
import torbevo.ATA2012.EventList;
import torbevo.ATA2012.EventSpecificSplash;
import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.LoginPageActivity;
import torbevo.ATA2012.R;

public class EventListHandler extends Handler{
	Context context;
	EventList eventList;
	/**
	 * The context must be the EventList activity, because it is cast directly and any other type
	 * throws ClassCastException.
	 */
	public EventListHandler(Context context){
		this.context=context;
		eventList=(EventList) context;
	}
	
	@Override
	public void handleMessage(Message msg) {
	
		super.handleMessage(msg);
		try{
			EventList.dialog.dismiss();
			// The check ignores case, so "Y" also sends the user to login. This line also throws
			// when mLoginReq is null, and the outer catch then skips navigation entirely.
			if(EventList.mLoginReq.equalsIgnoreCase("y")){
				Intent intent = new Intent(eventList,LoginPageActivity.class);
				intent.putExtra("registration_required", EventList.registration_required);
				intent.putExtra("fromEventList", "yes");
				eventList.startActivity(intent);
				eventList.finish();
				eventList.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
			}else{
				EventList.fromEventPage=false;
				try{
					if(EventList.splashimage!=null){
						Intent intent = new Intent(eventList,EventSpecificSplash.class);
						eventList.startActivity(intent);
						eventList.finish();
						eventList.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
					}else if(EventList.splashimage==null){
						// load the splash image from the stored app design data
						try {
							// After getJSONStringFromDB runs, the loop reads the static
							// AppDataProcessor.dad list and decodes the first entry whose temp_id
							// is "splash". Any exception here leaves splashimage null.
							AppDataProcessor adp = new AppDataProcessor();
	        				adp.getJSONStringFromDB(eventList);
	        				for (DesignApplicationData add:AppDataProcessor.dad){
	        					if(add.getTemp_id().equals("splash")){
	        					byte[] splash_bytes = add.getTemp_image();
	        					Resources res =  eventList.getResources();
        						EventList.splashimage = new BitmapDrawable(res, BitmapFactory.decodeByteArray(splash_bytes, 0, splash_bytes.length));
	        					
		        					break;
		        				}
	        				}

						} catch (Exception e) {
						}
						// Checked again because the load above may have failed or found no splash
						// entry. In that case navigation falls back to GridHome.
						if(EventList.splashimage!=null){
							Intent intent = new Intent(eventList,EventSpecificSplash.class);
							eventList.startActivity(intent);
							eventList.finish();
							eventList.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
					       
						}else{
							Intent intent  = new Intent(eventList,GridHome.class);
					    	eventList.startActivity(intent);
					    	eventList.finish();
					    	eventList.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
						}
					}
				}catch(Exception e){
					
				}
		
			}
		}catch(Exception e){
			
		}
	}

}
