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
 * Parses the sponsor feed. charList and sponsor_data_map (the side index of the sponsor list)
 * stay empty here: the sponsor screen groups by sponsor level itself and hides the side index.
 */
public class SponsorDataProcessor {

	static ArrayList<String> charList = new ArrayList<String>();
	static HashMap<String, ArrayList<SponsorData>> sponsor_data_map = new HashMap<String, ArrayList<SponsorData>>();

	/**
	 * A missing "data" array throws; a missing key leaves that field "".
	 */
	public ArrayList<SponsorData> getSponsorListFromJSON(String json) throws Exception {
		ArrayList<SponsorData> list = new ArrayList<SponsorData>();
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
		}
		return list;
	}
}
