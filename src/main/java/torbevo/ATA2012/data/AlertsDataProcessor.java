/*
 * Turns the alerts JSON reply into AlertsData objects. It keeps one static list that each call
 * clears and refills. The same instance is returned every time, so references from earlier calls
 * see the new contents.
 */
package torbevo.ATA2012.data;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/* 
 * Json Object:
 * {
   "data": [
     {
       "alert_id": ...,
       "notification_text": "...",
       "datetime": "yyyy-MM-dd HH:mm:ss",
       "is_read": "y"
     }
	  ]
	}
 */

public class AlertsDataProcessor {
	private static ArrayList<AlertsData> alertsDataList = new ArrayList<AlertsData>();

	/**
	 * Throws if str is not a JSON object, has no "data" array, or an item lacks any of the four
	 * keys. Each value is trimmed. If an item fails partway through, the list keeps the items
	 * already added.
	 */
	public static ArrayList<AlertsData> getAlertsListFromJSON(String str)
			throws Exception {
		alertsDataList.clear();

         JSONObject objects = new JSONObject(str);
		 JSONArray jArray = objects.getJSONArray("data");
		
		if (jArray != null && jArray.length() > 0) {
			Log.i("str ", ""+str);

		for (int i = 0; i < jArray.length(); i++) {
			JSONObject jObject = jArray.getJSONObject(i);
				AlertsData data = new AlertsData();
				data.setAlertText(jObject.getString("notification_text").trim());
				data.setAlertTime(jObject.getString("datetime").trim());
				data.setAlertId(jObject.getString("alert_id").trim());
				data.setIs_read(jObject.getString("is_read").trim());
				
				
				alertsDataList.add(data);
			}
		}
		return alertsDataList;
	}

	
	

}
