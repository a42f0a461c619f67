package torbevo.ATA2012.data;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stream copy, plus the small JSON pieces that several feed parsers share.
 */
public class Utils {

	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = is.read(buffer)) != -1) {
			os.write(buffer, 0, count);
		}
	}

	/** The strings of a JSON array; an empty array when it is null. */
	static String[] toStringArray(JSONArray array) {
		if (array == null)
			return new String[0];
		String[] result = new String[array.length()];
		for (int i = 0; i < array.length(); i++)
			result[i] = array.optString(i).trim();
		return result;
	}

	/** Links given as [{"name", "url", "interactive"}]; null when there are none, as ExhibitorDataProcessor does. */
	static List<mapList> toMapList(JSONArray array) {
		if (array == null || array.length() == 0)
			return null;
		List<mapList> links = new ArrayList<mapList>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o == null)
				continue;
			mapList link = new mapList();
			link.setMapName(o.optString("name").trim());
			link.setMapUrl(o.optString("url").trim());
			link.setMapInteractive(o.optString("interactive", "n").trim());
			links.add(link);
		}
		return links;
	}

	/** Section letter of a name: its first character in upper case, "#" when it does not start with a letter. */
	static String sectionOf(String name) {
		if (name == null || name.trim().length() == 0 || !Character.isLetter(name.trim().charAt(0)))
			return "#";
		return name.trim().substring(0, 1).toUpperCase();
	}
}
