package torbevo.ATA2012.data;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Json Object:
 * {
   "data": [
     {
       "sponsor_id": ..., "name": "...", "type": "Gold", "description": "...", "url": "logo url",
       "weburl": "...", "contact_phone": "...", "sponsorlinks": [{"name": "...", "url": "..."}, ...]
     }
	  ]
	}
 */

/**
 * Parses the sponsor feed and groups it by sponsor type: charList holds the types in feed order,
 * sponsor_data_map each type's sponsors. The sponsor list and the event page show these sections.
 */
public class SponsorDataProcessor {

	public static ArrayList<String> charList = new ArrayList<String>();
	public static HashMap<String, ArrayList<SponsorData>> sponsor_data_map = new HashMap<String, ArrayList<SponsorData>>();

	/**
	 * A missing "data" array throws; a missing key leaves that field "".
	 */
	public ArrayList<SponsorData> getSponsorListFromJSON(String json) throws Exception {
		ArrayList<SponsorData> list = new ArrayList<SponsorData>();
		charList = new ArrayList<String>();
		sponsor_data_map = new HashMap<String, ArrayList<SponsorData>>();
		JSONArray jArray = new JSONObject(json).getJSONArray("data");
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject o = jArray.getJSONObject(i);
			SponsorData data = new SponsorData();
			data.setSponsor_id(o.optString("sponsor_id").trim());
			data.setName(o.optString("name").trim());
			data.setType(o.optString("type").trim());
			data.setDescription(o.optString("description").trim());
			data.setUrl(o.optString("url").trim());
			data.setWeburl(o.optString("weburl").trim());
			data.setContact_phone(o.optString("contact_phone").trim());
			data.setMapListOfSponsor(Utils.toMapList(o.optJSONArray("sponsorlinks")));
			data.setDatatype("sponsor");
			list.add(data);
			if (!sponsor_data_map.containsKey(data.getType())) {
				charList.add(data.getType());
				sponsor_data_map.put(data.getType(), new ArrayList<SponsorData>());
			}
			sponsor_data_map.get(data.getType()).add(data);
		}
		return list;
	}
}
