/*
 * Stand-in for the app's event server (the conference back end behind the *.example host names, which cannot be
 * had). Listens on 127.0.0.1:80 (http) and :443 (https, keystore stand-in.jks), ignores the Host header and answers
 * /conf/v1/main/<name>.php and /api/v1/main/<name>.php from the data files under standin.root (default
 * stubs/server): data/<event_id>/event.json, versions.json and one <section>.json array per module feed.
 * Files under files/ are served at any path containing /files/. Logins, read alerts and messages live in memory.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer implements HttpHandler {
	static final File ROOT = new File(System.getProperty("standin.root", "stubs/server"));
	static boolean log = Boolean.getBoolean("standin.log");
	static final Pattern API = Pattern.compile("/(?:conf|api)/v1/main/(\\w+)\\.php");
	static final Pattern FILE = Pattern.compile("(?:[\\w-]+/)*[\\w-][\\w.-]*");
	/** Feed name -> its key in versions.json, where the two differ. */
	static final Map<String, String> VERSION_KEY = new HashMap<String, String>();
	static {
		String[] k = { "attendees", "attendee", "speakers", "speaker", "sessions", "schedule", "exhibitors", "exhibitor",
				"sponsors", "sponsor", "live", "livefeed", "alerts", "Alerts", "banners", "Ads", "maps", "map" };
		for (int i = 0; i < k.length; i += 2) VERSION_KEY.put(k[i], k[i + 1]);
	}
	/** attendee_id -> event_id of each login; "event_id:device_id:alert_id" of each alert that a device marked read. */
	static final Map<String, String> logins = new ConcurrentHashMap<String, String>();
	static final Set<String> readAlerts = ConcurrentHashMap.newKeySet();
	/** "event_id:from:to" of each contact sent. */
	static final Set<String> contacts = ConcurrentHashMap.newKeySet();
	static final AtomicInteger messageIds = new AtomicInteger(900);
	/** event_id -> its messages between attendees (records with MessageData's keys), from data/<event_id>/messages.json. */
	static final Map<String, JSONArray> messages = new HashMap<String, JSONArray>();
	/** "event_id:attendee_id" -> saved session ids; "event_id:device_id:session_id" of alert registrations; notes. */
	static final Map<String, Set<String>> mySchedules = new ConcurrentHashMap<String, Set<String>>();
	static final Set<String> alertSessions = ConcurrentHashMap.newKeySet();
	static final Map<String, String> notes = new ConcurrentHashMap<String, String>();

	/**
	 * Starts the server once, in a JVM of its own (the TLS of a server inside Robolectric's JVM breaks on the
	 * security provider that Robolectric installs), and returns once it listens; it ends with the caller's JVM.
	 */
	public static synchronized void start() {
		if (System.getProperty("standin.started") != null) return;
		System.setProperty("standin.started", "true");
		if (listening()) return;
		try {
			Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					System.getProperty("java.class.path"), "-Dstandin.root=" + ROOT.getAbsolutePath(),
					"-Dstandin.log=" + log, StandInServer.class.getName()).inheritIO().start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			for (int i = 0; i < 200 && !listening(); i++) Thread.sleep(50);
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server did not start", e);
		}
	}

	static boolean listening() {
		try (Socket a = new Socket("127.0.0.1", 80); Socket b = new Socket("127.0.0.1", 443)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static void main(String[] args) throws Exception {
		log = !"false".equals(System.getProperty("standin.log"));
		KeyStore ks = KeyStore.getInstance("PKCS12");
		char[] pw = "standin".toCharArray();
		try (InputStream in = new FileInputStream(new File(ROOT, "stand-in.jks"))) { ks.load(in, pw); }
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(ks, pw);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer s : new HttpServer[] { http, https }) {
			s.createContext("/", new StandInServer());
			s.setExecutor(Executors.newCachedThreadPool());
			s.start();
		}
		System.err.println("stand-in server: http://127.0.0.1:80 and https://127.0.0.1:443, data " + ROOT.getAbsolutePath());
	}

	public void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		int code;
		try {
			Map<String, String> p = params(x);
			Matcher m = API.matcher(path);
			int f = path.indexOf("/files/");
			String body = m.matches() ? api(m.group(1), p, x) : null;
			if (body != null) code = send(x, 200, body.startsWith("<") ? "text/html" : "application/json", body);
			else if (f >= 0) code = file(x, path.substring(f + 7));
			else if (path.equals("/events/register.php") || path.equals("/events/forgotpassword.php"))
				code = send(x, 200, "text/html", "<html><body><h1>" + (path.contains("forgot") ? "Forgot password" : "Registration") + "</h1><p>Event "
						+ p.getOrDefault("event_id", "").replaceAll("\\W", "") + "</p></body></html>");
			else code = send(x, 404, "text/plain", "not found");
		} catch (Exception e) {
			e.printStackTrace();
			code = send(x, 500, "text/plain", String.valueOf(e));
		}
		if (log) System.err.println("stand-in: " + x.getRequestMethod() + " " + x.getRequestURI() + " -> " + code);
	}

	/** The answer of one .php request. */
	static String api(String name, Map<String, String> p, HttpExchange x) throws Exception {
		String ev = p.getOrDefault("event_id", cookies(x).getOrDefault("event_id", "10383"));
		if (!ev.matches("\\d+")) ev = "10383";
		switch (name) {
		case "eventdetails": {
			JSONObject e = object(ev, "event");
			if (e == null) return feed("0", new JSONArray());
			return feed(version(ev, "event"), new JSONArray().put(e));
		}
		case "getversions": {
			JSONObject v = object(ev, "versions");
			return v != null ? v.toString() : "{\"event\":{\"version\":\"0\"}}";
		}
		case "search": {
			String kw = p.getOrDefault("keyword", "").trim().toLowerCase(), org = p.getOrDefault("orgid", "").trim();
			JSONArray out = new JSONArray();
			String[] ids = new File(ROOT, "data").list();
			Arrays.sort(ids);
			for (String id : ids) {
				JSONObject e = object(id, "event");
				if (e != null && e.optString("name").toLowerCase().contains(kw)
						&& (org.isEmpty() || org.equals(e.optString("organization_id")))) out.put(e);
			}
			return out.toString();
		}
		case "login": {
			String email = p.getOrDefault("email_address", "").trim(), pw = p.getOrDefault("confirmation_code", "").trim();
			JSONArray all = array(ev, "attendees");
			JSONObject e = object(ev, "event");
			for (int i = 0; all != null && i < all.length(); i++) {
				JSONObject a = all.getJSONObject(i);
				if (!email.equalsIgnoreCase(a.optString("email")) || !pw.equals(a.optString("confirmation_code"))) continue;
				String id = a.getString("attendee_id");
				logins.put(id, ev);
				for (String c : new String[] { "attendee_id=" + id, "event_id=" + ev,
						"organization_id=" + (e == null ? "1" : e.optString("organization_id", "1")) })
					x.getResponseHeaders().add("Set-Cookie", c + "; Path=/; Domain=.example");
				a.remove("confirmation_code");
				return new JSONObject().put("status_code", 0).put("message", "Success").put("data", new JSONArray().put(a)).toString();
			}
			return new JSONObject().put("status_code", 1).put("message", "Email and password is wrong.").toString();
		}
		case "getunreadalertcount": {
			JSONArray all = array(ev, "alerts");
			int n = 0;
			for (int i = 0; all != null && i < all.length(); i++) {
				JSONObject a = all.getJSONObject(i);
				if (!"y".equalsIgnoreCase(a.optString("is_read")) && !readAlerts.contains(reader(ev, p) + a.optString("alert_id"))) n++;
			}
			return new JSONArray().put(new JSONObject().put("unread_alerts", String.valueOf(n))).toString();
		}
		case "markalertsread":
			readAlerts.add(reader(ev, p) + p.getOrDefault("alert_id", ""));
			return status(0, "Success");
		case "sendcontact": {
			String from = cookies(x).get("attendee_id");
			if (from == null || !ev.equals(logins.get(from))) return status(1, "Login required");
			contacts.add(ev + ":" + from + ":" + p.getOrDefault("sendto", ""));
			return status(0, "Success");
		}
		case "sendmessage": {
			String from = cookies(x).get("attendee_id"), thread = p.getOrDefault("thread_id", ""), text = p.getOrDefault("content", "").trim();
			JSONObject s = person(ev, from), r = person(ev, p.getOrDefault("receiver_id", ""));
			if (s == null || !ev.equals(logins.get(from))) return status(1, "Login required");
			if (r == null || text.isEmpty()) return status(1, "Message not sent");
			String id = String.valueOf(messageIds.incrementAndGet());
			if (thread.isEmpty()) thread = id;
			JSONObject m = new JSONObject().put("message_id", id).put("thread_id", thread).put("sender_id", from)
					.put("sender_first_name", s.optString("first_name")).put("sender_last_name", s.optString("last_name"))
					.put("receiver_id", r.optString("attendee_id")).put("receiver_first_name", r.optString("first_name"))
					.put("receiver_last_name", r.optString("last_name")).put("title", p.getOrDefault("title", "").trim())
					.put("content", text).put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
					.put("is_read", "n");
			synchronized (messages) { messages(ev).put(m); }
			return new JSONObject(status(0, "Success")).put("thread_id", thread).put("message_id", id).toString();
		}
		case "messages": {
			// The logged-in attendee's messages, sent and received, oldest first.
			String me = cookies(x).getOrDefault("attendee_id", "");
			JSONArray out = new JSONArray();
			synchronized (messages) {
				for (int i = 0; i < messages(ev).length(); i++) {
					JSONObject m = messages(ev).getJSONObject(i);
					if (me.equals(m.optString("sender_id")) || me.equals(m.optString("receiver_id"))) out.put(m);
				}
				return feed(version(ev, name), out);
			}
		}
		case "markmessagesread": {
			// The thread of the message becomes read for that message's receiver.
			synchronized (messages) {
				JSONArray all = messages(ev);
				JSONObject read = null;
				for (int i = 0; i < all.length(); i++)
					if (p.getOrDefault("message_id", "").equals(all.getJSONObject(i).optString("message_id"))) read = all.getJSONObject(i);
				if (read == null) return status(1, "No such message");
				for (int i = 0; i < all.length(); i++) {
					JSONObject m = all.getJSONObject(i);
					if (m.optString("thread_id").equals(read.optString("thread_id")) && m.optString("receiver_id").equals(read.optString("receiver_id")))
						m.put("is_read", "y");
				}
			}
			return status(0, "Success");
		}
		case "myschedule": {
			// The saved sessions of the logged-in attendee (cookie attendee_id): show, add, delete.
			String att = cookies(x).get("attendee_id"), sid = p.getOrDefault("session_id", "").trim();
			if (att == null) return "{\"status_code\":1,\"description\":\"Please log in first.\",\"data\":[]}";
			Set<String> saved = mySchedules.computeIfAbsent(ev + ":" + att, k -> ConcurrentHashMap.newKeySet());
			if (p.getOrDefault("method", "show").equals("show")) {
				JSONArray out = new JSONArray();
				for (String id : saved) out.put(new JSONObject().put("session_id", id));
				return new JSONObject().put("status_code", 0).put("data", out).toString();
			}
			if (session(ev, sid) == null) return status(1, "No such session.");
			boolean add = "add".equals(p.get("method"));
			if (add) saved.add(sid); else saved.remove(sid);
			return new JSONObject().put("status_code", 0).put("description", add ? "Session added to your schedule." : "Session removed from your schedule.").toString();
		}
		case "managealerts": {
			// Session alerts per device: register / unregister.
			String key = ev + ":" + p.get("device_id") + ":" + p.getOrDefault("session_id", "");
			if ("register".equals(p.get("method"))) alertSessions.add(key); else alertSessions.remove(key);
			return status(0, "Success");
		}
		case "note": {
			// The attendee's notes page for a session; a "note" parameter saves it.
			String sid = p.getOrDefault("session_id", ""), key = ev + ":" + cookies(x).get("attendee_id") + ":" + sid;
			JSONObject s = session(ev, sid);
			if (p.containsKey("note")) notes.put(key, p.get("note"));
			String esc = notes.getOrDefault(key, "").replace("&", "&amp;").replace("<", "&lt;");
			return "<html><body><h1>Notes</h1><h2>" + (s == null ? "" : s.optString("name").replace("<", "&lt;"))
					+ "</h2><form method=\"post\"><input type=\"hidden\" name=\"session_id\" value=\"" + sid.replaceAll("\\W", "")
					+ "\"/><textarea name=\"note\">" + esc + "</textarea><input type=\"submit\" value=\"Save\"/></form></body></html>";
		}
		default: {
			// A module feed: data/<event_id>/<name>.json holds its records.
			JSONArray data = array(ev, name);
			if (data == null) return feed("0", new JSONArray());
			for (int i = 0; i < data.length(); i++) {
				JSONObject o = data.optJSONObject(i);
				if (o == null) continue;
				o.remove("confirmation_code");
				if (o.has("alert_id") && readAlerts.contains(reader(ev, p) + o.optString("alert_id"))) o.put("is_read", "y");
			}
			return feed(version(ev, name), data);
		}
		}
	}

	static String status(int code, String description) throws Exception {
		return new JSONObject().put("status_code", code).put("description", description).toString();
	}

	/** The attendee, else the speaker, of the event with that id; null when there is none. */
	static JSONObject person(String ev, String id) {
		for (String section : new String[] { "attendees", "speakers" }) {
			JSONArray all = array(ev, section);
			for (int i = 0; all != null && i < all.length(); i++)
				if (all.optJSONObject(i) != null && all.optJSONObject(i).optString("attendee_id").equals(id)) return all.optJSONObject(i);
		}
		return null;
	}

	/** The key prefix of the alerts that the requesting device read in the event. */
	static String reader(String ev, Map<String, String> p) {
		return ev + ":" + p.getOrDefault("device_id", "") + ":";
	}

	/** The event's message store, read from its data file on first use; callers hold its lock. */
	static JSONArray messages(String ev) {
		if (!messages.containsKey(ev)) {
			JSONArray seed = array(ev, "messages");
			messages.put(ev, seed == null ? new JSONArray() : seed);
		}
		return messages.get(ev);
	}

	/** The session of data/<ev>/sessions.json with the id, or null. */
	static JSONObject session(String ev, String id) {
		JSONArray all = array(ev, "sessions");
		for (int i = 0; all != null && i < all.length(); i++)
			if (all.optJSONObject(i).optString("session_id").equals(id)) return all.optJSONObject(i);
		return null;
	}

	static String feed(String version, JSONArray data) throws Exception {
		return new JSONObject().put("version", version).put("data", data).toString();
	}

	static String version(String ev, String name) {
		JSONObject v = object(ev, "versions");
		JSONObject s = v == null ? null : v.optJSONObject(VERSION_KEY.getOrDefault(name, name));
		return s == null ? "1" : s.optString("version", "1");
	}

	static String read(String ev, String name) {
		try {
			return new String(Files.readAllBytes(new File(ROOT, "data/" + ev + "/" + name + ".json").toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	/** data/<ev>/<name>.json as an object or an array; null when absent or of the other kind. */
	static JSONObject object(String ev, String name) {
		try { return new JSONObject(read(ev, name)); } catch (Exception e) { return null; }
	}

	static JSONArray array(String ev, String name) {
		try { return new JSONArray(read(ev, name)); } catch (Exception e) { return null; }
	}

	static int file(HttpExchange x, String name) throws IOException {
		File f = new File(ROOT, "files/" + name);
		if (!FILE.matcher(name).matches() || !f.isFile()) return send(x, 404, "text/plain", "not found");
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String[] types = { "png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
				"pdf", "application/pdf", "ppt", "application/vnd.ms-powerpoint",
				"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "mp4", "video/mp4",
				"3gp", "video/3gpp", "html", "text/html", "xml", "text/xml", "js", "application/javascript",
				"json", "application/json", "txt", "text/plain" };
		String type = "application/octet-stream";
		for (int i = 0; i < types.length; i += 2) if (types[i].equals(ext)) type = types[i + 1];
		return send(x, 200, type, Files.readAllBytes(f.toPath()));
	}

	static int send(HttpExchange x, int code, String type, String body) throws IOException {
		return send(x, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static int send(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = x.getResponseBody()) { out.write(body); }
		return code;
	}

	/** Query string and urlencoded body parameters (the body wins). */
	static Map<String, String> params(HttpExchange x) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		decode(x.getRequestURI().getRawQuery(), p);
		String type = x.getRequestHeaders().getFirst("Content-Type");
		byte[] body = x.getRequestBody().readAllBytes();
		if (type == null || type.contains("urlencoded")) decode(new String(body, StandardCharsets.UTF_8), p);
		return p;
	}

	static void decode(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
					URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	static Map<String, String> cookies(HttpExchange x) {
		Map<String, String> c = new HashMap<String, String>();
		for (String h : x.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.<String>emptyList()))
			for (String kv : h.split(";")) {
				int i = kv.indexOf('=');
				if (i > 0) c.put(kv.substring(0, i).trim(), kv.substring(i + 1).trim().replace("\"", ""));
			}
		return c;
	}
}
