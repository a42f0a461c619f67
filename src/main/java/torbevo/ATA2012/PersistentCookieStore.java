/*
 * Implements a cookie store that writes through to a private SharedPreferences file. addCookie
 * writes one entry. getCookies rebuilds BasicClientCookie objects by splitting each stored entry.
 * clearExpired and clear delete entries. Every edit is committed at once, so a new store opened
 * later sees the same cookies.
 */
package torbevo.ATA2012;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login cookies, kept in SharedPreferences so that they outlive the process. One entry per
 * cookie name: "value\ndomain\npath\nexpiry millis (or empty)".
 */
public class PersistentCookieStore implements CookieStore {

	private static final String PREFS = "CookiePrefsFile";
	private final SharedPreferences prefs;

	public PersistentCookieStore(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Cookies are keyed by name alone, so a second cookie with the same name replaces the first
	 * even when its domain or path differs.
	 */
	public void addCookie(Cookie cookie) {
		if (cookie == null) {
			return;
		}
		Date expiry = cookie.getExpiryDate();
		prefs.edit().putString(cookie.getName(), cookie.getValue() + "\n" + cookie.getDomain() + "\n"
				+ cookie.getPath() + "\n" + (expiry == null ? "" : expiry.getTime())).commit();
	}

	public List<Cookie> getCookies() {
		List<Cookie> cookies = new ArrayList<Cookie>();
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			// The -1 limit keeps trailing empty fields. For "abc\n.host\n/\n" the split gives
			// ["abc", ".host", "/", ""], so parts[3] exists even when no expiry was stored.
			String[] parts = String.valueOf(entry.getValue()).split("\n", -1);
			BasicClientCookie cookie = new BasicClientCookie(entry.getKey(), parts[0]);
			cookie.setDomain(parts[1]);
			cookie.setPath(parts[2]);
			// An empty fourth field leaves the expiry unset, which makes it a session cookie that
			// isExpired never reports as expired.
			if (parts[3].length() > 0) {
				cookie.setExpiryDate(new Date(Long.parseLong(parts[3])));
			}
			cookies.add(cookie);
		}
		return cookies;
	}

	/**
	 * Works on a fresh snapshot from getCookies, so removing entries during the loop does not
	 * disturb it. Returns true when at least one cookie was removed.
	 */
	public boolean clearExpired(Date date) {
		boolean cleared = false;
		for (Cookie cookie : getCookies()) {
			if (cookie.isExpired(date)) {
				prefs.edit().remove(cookie.getName()).commit();
				cleared = true;
			}
		}
		return cleared;
	}

	public void clear() {
		prefs.edit().clear().commit();
	}
}
