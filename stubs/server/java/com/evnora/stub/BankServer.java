/*
 * Stand-in for the bank's server that the app reaches at PostUrl.url: the mobile back end (/xt/...), its
 * file service (/File/...) and the web pages the app shows in MyWebView (BPM /teamworks, Cognos /p2pd, JSPs).
 * Tests and the start run it in-process on a loopback port. It has no canned replies: every reply is built
 * by the route's kind from one generic in-memory store (record kind -> rows), loaded at start from
 * <stub.dir>/seed/*.json and routed by <stub.dir>/routes/*.tsv (the format is described at the top of
 * routes/core.tsv). stub.dir defaults to stubs/server under the working directory (the project folder when
 * Maven runs the tests).
 */
package com.evnora.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankServer {
	private static final String UTF8 = "UTF-8";

	/** One line of a route file: path kind record replyKey idField [options]. */
	static class Route {
		String path, kind, record, replyKey, idField;
		Set<String> like = new HashSet<String>();
		Map<String, String> map = new HashMap<String, String>();
		Map<String, String> opt = new HashMap<String, String>();
	}

	/** A file of an upload: its name and bytes. */
	static class Part {
		String name;
		byte[] data;
		Part(String name, byte[] data) { this.name = name; this.data = data; }
	}

	private final File dir;
	private final HttpServer http;
	private final Map<String, List<JSONObject>> store = new HashMap<String, List<JSONObject>>();
	private final Map<String, Route> exact = new HashMap<String, Route>();
	private final List<Route> patterns = new ArrayList<Route>();
	/** Path -> the request fields its conditional routes (path?FIELD=VALUE, kept in exact) test. */
	private final Map<String, Set<String>> conditions = new HashMap<String, Set<String>>();
	private final Map<String, Part> files = new HashMap<String, Part>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private int nextFile = 1;

	/** Starts the server on 127.0.0.1 at the given port (0 = a free one). */
	public static BankServer start(int port) throws Exception {
		return new BankServer(port);
	}

	private BankServer(int port) throws Exception {
		dir = new File(System.getProperty("stub.dir", "stubs/server"));
		if (!dir.isDirectory()) {
			throw new IOException("no server stand-in folder " + dir.getAbsolutePath());
		}
		loadRoutes();
		loadSeed();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The live rows of a record kind, so a test can change what the server holds. */
	public synchronized List<JSONObject> rows(String record) {
		return rowsOf(record);
	}

	private List<JSONObject> rowsOf(String record) {
		List<JSONObject> rows = store.get(record);
		if (rows == null) {
			rows = new ArrayList<JSONObject>();
			store.put(record, rows);
		}
		return rows;
	}

	// ---------------------------------------------------------------- loading

	private File[] list(String sub, String ext) {
		File[] fs = new File(dir, sub).listFiles();
		List<File> out = new ArrayList<File>();
		for (File f : fs == null ? new File[0] : fs) {
			if (f.getName().endsWith(ext)) {
				out.add(f);
			}
		}
		File[] a = out.toArray(new File[0]);
		Arrays.sort(a);
		return a;
	}

	private void loadRoutes() throws IOException {
		for (File f : list("routes", ".tsv")) {
			for (String line : new String(read(new FileInputStream(f)), UTF8).split("\r?\n")) {
				if (line.trim().isEmpty() || line.trim().startsWith("#")) {
					continue;
				}
				String[] c = line.trim().split("\t+");
				if (c.length < 5) {
					System.err.println("BankServer: " + f.getName() + ": bad route line: " + line);
					continue;
				}
				Route r = new Route();
				r.path = c[0].trim();
				r.kind = c[1].trim();
				r.record = c[2].trim();
				r.replyKey = "-".equals(c[3].trim()) ? null : c[3].trim();
				r.idField = "-".equals(c[4].trim()) ? "ID" : c[4].trim();
				if (c.length > 5) {
					for (String kv : c[5].trim().split(";")) {
						int i = kv.indexOf('=');
						if (i < 0) {
							continue;
						}
						String k = kv.substring(0, i).trim(), v = kv.substring(i + 1).trim();
						if ("like".equals(k)) {
							r.like.addAll(Arrays.asList(v.split(",")));
						} else if ("map".equals(k)) {
							for (String p : v.split(",")) {
								String[] rc = p.split(":");
								r.map.put(rc[0].trim(), rc.length > 1 ? rc[1].trim() : "-");
							}
						} else {
							r.opt.put(k, v);
						}
					}
				}
				boolean pattern = r.path.startsWith("*") || r.path.endsWith("*");
				if (pattern ? has(r.path) : exact.containsKey(r.path)) {
					System.err.println("BankServer: " + f.getName() + ": path routed twice, line ignored: " + line);
				} else if (pattern) {
					patterns.add(r);
				} else {
					exact.put(r.path, r);
					if (r.path.contains("?") && r.path.indexOf('=') > r.path.indexOf('?')) {
						String base = r.path.substring(0, r.path.indexOf('?'));
						if (!conditions.containsKey(base)) {
							conditions.put(base, new HashSet<String>());
						}
						conditions.get(base).add(r.path.substring(base.length() + 1, r.path.indexOf('=')));
					}
				}
			}
		}
	}

	private boolean has(String pattern) {
		for (Route r : patterns) {
			if (r.path.equals(pattern)) {
				return true;
			}
		}
		return false;
	}

	private void loadSeed() throws Exception {
		for (File f : list("seed", ".json")) {
			JSONObject o = new JSONObject(new String(read(new FileInputStream(f)), UTF8));
			Iterator<String> keys = o.keys();
			while (keys.hasNext()) {
				String record = keys.next();
				JSONArray a = o.getJSONArray(record);
				for (int i = 0; i < a.length(); i++) {
					rowsOf(record).add(a.getJSONObject(i));
				}
			}
		}
	}

	/** Exact path first, else the longest pattern: "/a/*" by prefix, "*.apk" by suffix. Pages answer GET only. */
	private Route route(String path, String method) {
		Route r = exact.get(path);
		if (r != null && ("GET".equals(method) || !"page".equals(r.kind))) {
			return r;
		}
		Route best = null;
		for (Route p : patterns) {
			String s = p.path;
			boolean m = s.endsWith("*") ? path.startsWith(s.substring(0, s.length() - 1))
					: path.endsWith(s.substring(1));
			if (m && ("GET".equals(method) || !"page".equals(p.kind))
					&& (best == null || s.length() > best.path.length())) {
				best = p;
			}
		}
		return best;
	}

	// ---------------------------------------------------------------- serving

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			Map<String, Object> f = new LinkedHashMap<String, Object>();
			List<Part> parts = new ArrayList<Part>();
			byte[] body = read(ex.getRequestBody());
			fields(ex, body, f, parts);
			Route r = null;
			for (String c : conditions.containsKey(path) ? conditions.get(path) : new HashSet<String>()) {
				// a route path?FIELD=VALUE answers this path when the request's FIELD has that VALUE; the
				// field picked the route and takes no other part (it neither filters nor saves)
				if (r == null && f.containsKey(c) && exact.containsKey(path + "?" + c + "=" + str(f.get(c)))) {
					r = exact.get(path + "?" + c + "=" + str(f.remove(c)));
				}
			}
			r = r == null ? route(path, ex.getRequestMethod()) : r;
			if (r == null) {
				System.err.println("BankServer: no route " + ex.getRequestMethod() + " " + path);
				sendJson(ex, 404, fail("no route " + path));
				return;
			}
			synchronized (this) {
				dispatch(ex, r, path, f, body, parts);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				sendJson(ex, 500, fail(String.valueOf(e)));
			} catch (Exception again) {
				// the reply could not be sent: the client sees the connection close
			}
		} finally {
			ex.close();
		}
	}

	/** Request fields: query string, then the form, multipart fields or the JSON body flattened one level. */
	private static void fields(HttpExchange ex, byte[] body, Map<String, Object> f, List<Part> parts) throws Exception {
		form(ex.getRequestURI().getRawQuery(), f);
		String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
		if (ct.startsWith("multipart/form-data")) {
			multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), f, parts);
		} else if (ct.startsWith("application/x-www-form-urlencoded")) {
			form(new String(body, UTF8), f);
		} else {
			String s = new String(body, UTF8).trim();
			if (s.startsWith("{")) {
				try {
					JSONObject o = new JSONObject(s);
					Iterator<String> keys = o.keys();
					while (keys.hasNext()) {
						String k = keys.next();
						Object v = o.get(k);
						if (v instanceof JSONObject) {
							Iterator<String> inner = ((JSONObject) v).keys();
							while (inner.hasNext()) {
								String ik = inner.next();
								f.put(ik, ((JSONObject) v).get(ik));
							}
						} else if (!"".equals(v) || !f.containsKey(k)) {
							// an empty body field does not blank the same field of the query string
							f.put(k, v);
						}
					}
				} catch (Exception e) {
					// not JSON after all (an upload's raw bytes): no fields
				}
			} else if (s.startsWith("[")) {
				// a bare JSON array (分家's members) is the field "body", for option each=body
				f.put("body", new JSONArray(s));
			}
		}
	}

	private void dispatch(HttpExchange ex, Route r, String path, Map<String, Object> f, byte[] body,
			List<Part> parts) throws Exception {
		String k = r.kind;
		// option me=FIELD:COL,...: the signed-in user's column COL (its user row) is the request's field FIELD
		JSONObject me = find("user", "loginId", sessions.get(cookie(ex, "JSESSIONID")));
		for (String kv : opt(r, "me", "").split(",")) {
			if (kv.indexOf(':') > 0 && me != null) {
				f.put(kv.substring(0, kv.indexOf(':')), me.optString(kv.substring(kv.indexOf(':') + 1)));
			}
		}
		// option head=REQ,... (轨迹查询): each comma-separated value of these fields is only its head before "-" (a
		// picked suggestion "1001-演示用户-00" is the employee 1001)
		for (String h : opt(r, "head", "").split(",")) {
			if (f.containsKey(h)) {
				f.put(h, str(f.get(h)).replaceAll("-[^,，\\s]*", ""));
			}
		}
		// option each=FIELD,...: an object that the JSON body holds under such a field is kept whole (one item)
		if (r.opt.containsKey("each") && new String(body, UTF8).trim().startsWith("{")) {
			JSONObject o = new JSONObject(new String(body, UTF8).trim());
			for (String n : r.opt.get("each").split(",")) {
				if (o.optJSONObject(n) != null) {
					f.put(n, o.getJSONObject(n));
				}
			}
		}
		Map<String, Object> cols = columns(r, f);
		JSONObject out = new JSONObject().put("success", true);
		String fresh = r.opt.containsKey("new") ? nextKey(r.opt.get("new")) : null;
		if ("list".equals(k) || "array".equals(k)) {
			List<JSONObject> sel = count(r, sort(select(r, f), f));
			JSONArray a = new JSONArray();
			for (int i = 0; i < Integer.parseInt(opt(r, "skip", "0")); i++) {
				a.put(new JSONObject());
			}
			// with map=rows:- the list is not paged, every row selected is answered
			for (JSONObject row : "-".equals(r.map.get("rows")) ? sel : page(sel, f)) {
				a.put(tally(r, nest(r, row), f));
			}
			if (r.opt.containsKey("group")) {
				a = group(a, r.opt.get("group"));
			}
			if ("array".equals(k)) {
				send(ex, 200, "application/json;charset=UTF-8", a.toString().getBytes(UTF8));
				return;
			}
			put(out, opt(r, "total", "total"), sel.size());
			put(out, r.replyKey == null ? "rows" : r.replyKey, a);
			if (r.opt.containsKey("footer")) {
				JSONObject sums = new JSONObject();
				for (String c : r.opt.get("footer").split(",")) {
					double s = 0;
					for (JSONObject row : sel) {
						try {
							s += Double.parseDouble(row.optString(c.trim(), "0"));
						} catch (NumberFormatException e) {
							// not a number: left out of the sum
						}
					}
					sums.put(c.trim(), s == Math.rint(s) ? (Object) Long.valueOf((long) s) : (Object) Double.valueOf(s));
				}
				out.put("footer", new JSONArray().put(sums));
			}
		} else if ("get".equals(k)) {
			List<JSONObject> sel = select(r, f);
			if (sel.isEmpty()) {
				out = fail("没有数据");
			} else if (r.replyKey != null) {
				put(out, r.replyKey, exists(r, sel.get(0)));
			} else {
				Iterator<String> keys = sel.get(0).keys();
				while (keys.hasNext()) {
					String c = keys.next();
					out.put(c, sel.get(0).get(c));
				}
			}
		} else if ("save".equals(k) && !str(cols.get(opt(r, "key", "-"))).isEmpty()
				&& find(r.record, opt(r, "key", "-"), str(cols.get(opt(r, "key", "-")))) != null) {
			// option key=COL: a save whose COL value a stored row already has merges into that row
			JSONObject row = find(r.record, opt(r, "key", "-"), str(cols.get(opt(r, "key", "-"))));
			for (Map.Entry<String, Object> e : cols.entrySet()) {
				row.put(e.getKey(), e.getValue());
			}
			row.put("VERSION", String.valueOf(toInt(row.optString("VERSION", "0"), 0) + 1));
			out.put("msg", "保存成功");
		} else if ("save".equals(k)) {
			for (Map<String, Object> one : each(r, f, cols)) {
				JSONObject row = new JSONObject();
				for (Map.Entry<String, Object> e : one.entrySet()) {
					row.put(e.getKey(), e.getValue());
				}
				long id = nextId(r.record, r.idField);
				row.put(r.idField, String.valueOf(id));
				row.put("VERSION", "1");
				fill(r, f, row, fresh);
				rowsOf(r.record).add(row);
				after(r, f, row);
				out.put("msg", "保存成功");
				if (r.replyKey != null) {
					put(out, r.replyKey, id);
				}
			}
		} else if ("update".equals(k)) {
			for (Map<String, Object> one : each(r, f, cols)) {
				String id = str(one.get(r.idField));
				JSONObject row = find(r.record, r.idField, id);
				if (row == null) {
					out = fail("记录不存在");
					break;
				}
				int version = toInt(row.optString("VERSION", "0"), 0);
				for (Map.Entry<String, Object> e : one.entrySet()) {
					row.put(e.getKey(), e.getValue());
				}
				row.put("VERSION", String.valueOf(version + 1));
				fill(r, f, row, fresh);
				after(r, f, row);
				out.put("msg", "修改成功");
				if (r.replyKey != null) {
					put(out, r.replyKey, id);
				}
			}
		} else if ("delete".equals(k)) {
			Set<String> ids = new HashSet<String>();
			for (String s : str(cols.get(r.idField)).split(",")) {
				ids.add(s.trim());
			}
			int removed = 0;
			for (Iterator<JSONObject> it = rowsOf(r.record).iterator(); it.hasNext();) {
				if (ids.contains(it.next().optString(r.idField))) {
					it.remove();
					removed++;
				}
			}
			out = removed == 0 ? fail("记录不存在") : out.put("msg", "删除成功");
		} else if ("mark".equals(k)) {
			// kind mark: the rows that the request's fields and where= select take the set= columns; none is a failure
			List<JSONObject> sel = select(r, f);
			for (JSONObject row : sel) {
				for (Map.Entry<String, Object> e : columns(r, new HashMap<String, Object>()).entrySet()) {
					row.put(e.getKey(), e.getValue());
				}
				row.put("VERSION", String.valueOf(toInt(row.optString("VERSION", "0"), 0) + 1));
			}
			out = sel.isEmpty() ? fail("没有符合条件的记录") : out.put("msg", "修改成功");
		} else if ("login".equals(k)) {
			JSONObject user = null;
			for (JSONObject row : rowsOf(r.record)) {
				if (row.optString("loginId").equals(str(f.get("loginId")))
						&& row.optString("pwd").equals(str(f.get("pwd")))) {
					user = row;
				}
			}
			if (user == null) {
				out = fail("用户名或密码错误");
			} else {
				JSONArray codes = new JSONArray();
				Object m = user.opt("menucode");
				List<String> list = new ArrayList<String>();
				if (m instanceof JSONArray) {
					for (int i = 0; i < ((JSONArray) m).length(); i++) {
						list.add(((JSONArray) m).getString(i));
					}
				} else if (m != null) {
					list.addAll(Arrays.asList(str(m).split(",")));
				}
				for (String c : list) {
					if (!c.trim().isEmpty()) {
						codes.put(new JSONObject().put("MENU_ID", c.trim()));
					}
				}
				out.put("data", new JSONObject().put("IS_DTJL", bool(user.opt("IS_DTJL")))
						.put("IS_KHJL", bool(user.opt("IS_KHJL"))).put("name", user.optString("name"))
						.put("empNo", user.optString("empNo")).put("orgCode", user.optString("orgCode"))
						.put("menucode", codes));
				String session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
				sessions.put(session, user.optString("loginId"));
				ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
			}
		} else if ("password".equals(k)) {
			String user = sessions.get(cookie(ex, "JSESSIONID"));
			JSONObject row = user == null ? null : find(r.record, "loginId", user);
			if (row == null) {
				out = fail("会话已过期，请重新登录");
			} else if (!row.optString("pwd").equals(str(f.get("oldPwd")))) {
				out = fail("旧密码错误");
			} else if (!str(f.get("newPwd")).equals(str(f.get("comPwd")))) {
				out = fail("两次输入的新密码不一致");
			} else {
				row.put("pwd", str(f.get("newPwd")));
				out.put("msg", "修改成功");
			}
		} else if ("version".equals(k)) {
			List<JSONObject> rows = rowsOf(r.record);
			put(out, r.replyKey == null ? "data" : r.replyKey, rows.isEmpty() ? "" : rows.get(0).optString("VERSION"));
		} else if ("upload".equals(k)) {
			if (parts.isEmpty()) {
				String name = ex.getRequestHeaders().getFirst("filename");
				parts.add(new Part(name == null ? "file" : decode(name), body));
			}
			int id = 0;
			String name = null;
			for (Part p : parts) {
				id = nextFile++;
				name = p.name;
				files.put(String.valueOf(id), p);
				if (!"-".equals(r.record)) {
					JSONObject row = new JSONObject();
					for (Map.Entry<String, Object> e : cols.entrySet()) {
						row.put(e.getKey(), e.getValue());
					}
					row.put(r.idField, String.valueOf(id)).put("FILEID", String.valueOf(id))
							.put(r.map.containsKey("FILENAME") ? r.map.get("FILENAME") : "FILENAME", name);
					// a save's new=, now=, copy=, then= and add=; @FILEDATA: the file's bytes in base64
					fill(r, f, row, fresh);
					rowsOf(r.record).add(row);
					f.put("FILEDATA", java.util.Base64.getEncoder().encodeToString(p.data));
					after(r, f, row);
				}
			}
			out.put("fileid", id).put("FILEID", id).put("savename", name).put("name", name).put("msg", "上传成功");
		} else if ("file".equals(k)) {
			String seg = path.substring(path.lastIndexOf('/') + 1);
			Part p = files.get(seg);
			File local = new File(dir, "files/" + seg);
			if (p == null && local.isFile()) {
				p = new Part(seg, read(new FileInputStream(local)));
			}
			for (Iterator<Part> it = files.values().iterator(); p == null && it.hasNext();) {
				// else the file uploaded under that name (a house photo: /xt/housePics/<name>)
				Part q = it.next();
				p = seg.equals(q.name) ? q : null;
			}
			if (p == null && "generated".equals(r.record)) {
				p = new Part(seg, ("PK\u0003\u0004 stand-in file " + path).getBytes(UTF8));
			}
			if (p == null) {
				System.err.println("BankServer: no file " + path);
				sendJson(ex, 404, fail("no file " + seg));
				return;
			}
			String type = p.name.endsWith(".apk") ? "application/vnd.android.package-archive"
					: URLConnection.guessContentTypeFromName(p.name);
			send(ex, 200, type == null ? "application/octet-stream" : type, p.data);
			return;
		} else if ("page".equals(k)) {
			String user = sessions.get(cookie(ex, "JSESSIONID"));
			String q = ex.getRequestURI().getQuery();
			String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(path)
					+ "</title></head><body><h3>" + esc(path) + "</h3><p>" + esc(q == null ? "" : q) + "</p><p>"
					+ (user == null ? "未登录" : "用户: " + esc(user)) + "</p></body></html>";
			send(ex, 200, "text/html;charset=UTF-8", html.getBytes(UTF8));
			return;
		} else {
			out = fail("unknown route kind " + k + " for " + path);
		}
		if (out.optBoolean("success") && ("get".equals(k) || "list".equals(k))) {
			with(r, f, out);
		}
		if (out.optBoolean("success") && r.opt.containsKey("echo")) {
			// option echo=REQ: the reply hands back the request's field REQ under replyKey (downLoadPic's name)
			put(out, r.replyKey == null ? "data" : r.replyKey, str(f.get(r.opt.get("echo"))));
		}
		if (out.optBoolean("success") && fresh != null && r.replyKey != null) {
			// option new=COL:record: the reply hands back the new key (分家's new household)
			put(out, r.replyKey, fresh);
		}
		sendJson(ex, 200, out);
	}

	/**
	 * Option each=FIELD,... (an update, a save): every object of these array fields is one row, with the other fields;
	 * so is an object field of the JSON body (an applicant's and a spouse's map); without them (or with empty
	 * arrays) the request is one row.
	 */
	private List<Map<String, Object>> each(Route r, Map<String, Object> f, Map<String, Object> cols) throws Exception {
		List<Map<String, Object>> each = new ArrayList<Map<String, Object>>();
		List<JSONObject> items = new ArrayList<JSONObject>();
		Map<String, Object> base = new LinkedHashMap<String, Object>(f);
		for (String n : opt(r, "each", "").split(",")) {
			Object v = base.remove(n);
			for (int i = 0; v instanceof JSONArray && i < ((JSONArray) v).length(); i++) {
				items.add(((JSONArray) v).getJSONObject(i));
			}
			if (v instanceof JSONObject) {
				// an object field is one item; its fields, flattened into the request, leave the others
				items.add((JSONObject) v);
				for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext();) {
					base.remove(it.next());
				}
			}
		}
		for (JSONObject item : items) {
			Map<String, Object> g = new LinkedHashMap<String, Object>(base);
			for (Iterator<String> it = item.keys(); it.hasNext();) {
				String c = it.next();
				g.put(c, item.get(c));
			}
			each.add(columns(r, g));
		}
		if (each.isEmpty()) {
			each.add(cols);
		}
		return each;
	}

	/**
	 * Option with=KEY:record[:1][:COL=VAL]...: also puts the rows of another record under the dotted KEY, selected
	 * by the request's own fields (before map=) and the given COL=VAL (COL=@REQ: the request's field REQ); with :1
	 * only the first row, as an object; with :COL (a column name) only that column of the first row (a data date).
	 */
	private void with(Route r, Map<String, Object> f, JSONObject out) throws Exception {
		if (!r.opt.containsKey("with")) {
			return;
		}
		for (String w : r.opt.get("with").split(",")) {
			String[] p = w.trim().split(":");
			Route sub = new Route();
			sub.record = p[1];
			Map<String, Object> sf = new LinkedHashMap<String, Object>(f);
			boolean one = false;
			String col = null;
			for (int i = 2; i < p.length; i++) {
				if ("1".equals(p[i])) {
					one = true;
				} else if (p[i].indexOf('=') < 0) {
					col = p[i];
				} else {
					String v = p[i].substring(p[i].indexOf('=') + 1);
					// COL=@REQ: the value of the request's field REQ
					sf.put(p[i].substring(0, p[i].indexOf('=')), v.startsWith("@") ? f.get(v.substring(1)) : v);
				}
			}
			List<JSONObject> rows = select(sub, sf);
			if (col != null) {
				put(out, p[0], rows.isEmpty() ? "" : rows.get(0).optString(col));
			} else if (!one) {
				put(out, p[0], new JSONArray(rows));
			} else if (!rows.isEmpty()) {
				put(out, p[0], rows.get(0));
			}
		}
	}

	/**
	 * Option nest=COL:record:FK=KEY (timeline): a copy of the row with COL = the rows of record whose FK equals the
	 * row's KEY (an application with its records).
	 */
	private JSONObject nest(Route r, JSONObject row) throws Exception {
		if (!r.opt.containsKey("nest")) {
			return row;
		}
		String[] p = r.opt.get("nest").split(":");
		String fk = p[2].substring(0, p[2].indexOf('=')), key = p[2].substring(p[2].indexOf('=') + 1);
		JSONArray kids = new JSONArray();
		for (JSONObject kid : rowsOf(p[1])) {
			if (kid.optString(fk).equals(row.optString(key))) {
				kids.put(kid);
			}
		}
		return new JSONObject(row.toString()).put(p[0], kids);
	}

	/**
	 * Option tally=COL:record:COND:...,... (to-do summary): a copy of the row with COL = the number of rows of record
	 * that meet every COND (COL=V; V: VAL, or @NAME: the row's column NAME, else the request's field NAME, as me= gives
	 * it), counted when the list is asked for.
	 */
	private JSONObject tally(Route r, JSONObject row, Map<String, Object> f) throws Exception {
		for (String t : opt(r, "tally", "").split(",")) {
			String[] p = t.split(":");
			if (p.length > 1) {
				row = new JSONObject(row.toString()).put(p[0], String.valueOf(match(p[1],
						pairs(Arrays.asList(p).subList(2, p.length), null, row, f)).size()));
			}
		}
		return row;
	}

	/**
	 * Option exists=COL:record:COND:... (credit report): a copy of the row a get answers under replyKey with COL = "1"
	 * when a row of record meets every COND (as tally's), else "2", worked out when the row is asked for.
	 */
	private JSONObject exists(Route r, JSONObject row) throws Exception {
		String[] p = opt(r, "exists", "").split(":");
		if (p.length < 2) {
			return row;
		}
		return new JSONObject(row.toString()).put(p[0], match(p[1],
				pairs(Arrays.asList(p).subList(2, p.length), null, row, new HashMap<String, Object>())).isEmpty() ? "2" : "1");
	}

	/** Option group=COL (timeline): the rows as arrays of the rows sharing COL's value, in order of appearance. */
	private static JSONArray group(JSONArray a, String col) throws Exception {
		Map<String, JSONArray> groups = new LinkedHashMap<String, JSONArray>();
		for (int i = 0; i < a.length(); i++) {
			String g = a.getJSONObject(i).optString(col);
			if (!groups.containsKey(g)) {
				groups.put(g, new JSONArray());
			}
			groups.get(g).put(a.getJSONObject(i));
		}
		JSONArray out = new JSONArray();
		for (JSONArray g : groups.values()) {
			out.put(g);
		}
		return out;
	}

	// ---------------------------------------------------------------- linked saves

	/**
	 * Before a save or update stores a row: option new=COL:record puts in COL the request's one new key (nextKey);
	 * now=COL:FORMAT,... the current time in that SimpleDateFormat; copy=COL:record:COND:...:FROM,... column FROM of the
	 * first row of record that meets every COND (pairs): a list's title, a role, a label; idcheck= an ID number's check.
	 */
	private void fill(Route r, Map<String, Object> f, JSONObject row, String fresh) throws Exception {
		if (fresh != null) {
			row.put(r.opt.get("new").split(":")[0], fresh);
		}
		for (String kv : opt(r, "now", "").split(",")) {
			if (kv.indexOf(':') > 0) {
				row.put(kv.substring(0, kv.indexOf(':')),
						new java.text.SimpleDateFormat(kv.substring(kv.indexOf(':') + 1)).format(new java.util.Date()));
			}
		}
		for (String c : opt(r, "copy", "").split(",")) {
			String[] p = c.split(":");
			List<JSONObject> src = p.length < 3 ? null
					: match(p[1], pairs(Arrays.asList(p).subList(2, p.length - 1), null, row, f));
			if (src != null && !src.isEmpty()) {
				row.put(p[0], src.get(0).optString(p[p.length - 1]));
			}
		}
		// option idcheck=COL:ID:NAME:OK:NONAME:BAD (联网核查): COL is OK when the row's column ID is a well-formed ID
		// number (18 characters, its check digit valid) and its column NAME is given, NONAME without a name, else BAD
		String[] ic = opt(r, "idcheck", "").split(":");
		if (ic.length == 6) {
			String id = row.optString(ic[1]).trim().toUpperCase();
			int sum = 0;
			for (int i = 0; id.matches("\\d{17}[\\dX]") && i < 17; i++) {
				sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
			}
			row.put(ic[0], !id.matches("\\d{17}[\\dX]") || "10X98765432".charAt(sum % 11) != id.charAt(17) ? ic[5]
					: row.optString(ic[2]).trim().isEmpty() ? ic[4] : ic[3]);
		}
	}

	/**
	 * After a save or update stored a row: option then=record:COND:...>COL=V:...,... sets columns on the rows of record
	 * that meet every COND (a task ends; a COND @COL=V is met when the stored row's own COL is V);
	 * add=record[<SOURCE][:COND:...]>COL=V:...,... adds to record one row with the columns when the stored row meets
	 * the CONDs, or with SOURCE a copy of each row of that record meeting them, or of each item of the request's array
	 * field when SOURCE is @FIELD (a plain item as column FIELD), plus the columns (a household, an application's rows,
	 * its photos).
	 */
	private void after(Route r, Map<String, Object> f, JSONObject row) throws Exception {
		for (String t : opt(r, "then", "").split(",")) {
			String[] head = t.split(">")[0].split(":");
			Map<String, String> conds = pairs(Arrays.asList(head).subList(1, head.length), null, row, f);
			// a COND written @COL=V is met by the stored row's own column COL (which member was saved)
			Map<String, String> own = new LinkedHashMap<String, String>();
			for (Iterator<String> it = conds.keySet().iterator(); it.hasNext();) {
				String c = it.next();
				if (c.startsWith("@")) {
					own.put(c.substring(1), conds.get(c));
					it.remove();
				}
			}
			for (JSONObject other : t.indexOf('>') < 0 || !meets(row, own) ? new ArrayList<JSONObject>()
					: match(head[0], conds)) {
				for (Map.Entry<String, String> e : pairs(Arrays.asList(t.split(">")[1].split(":")), other, row, f)
						.entrySet()) {
					other.put(e.getKey(), e.getValue());
				}
			}
		}
		for (String a : opt(r, "add", "").split(",")) {
			String[] head = a.split(">")[0].split(":");
			String[] to = head[0].split("<");
			List<JSONObject> from = new ArrayList<JSONObject>();
			if (a.indexOf('>') < 0) {
				continue;
			}
			if (to.length == 1) {
				if (meets(row, pairs(Arrays.asList(head).subList(1, head.length), null, row, f))) {
					from.add(new JSONObject());
				}
			} else if (to[1].startsWith("@") && f.get(to[1].substring(1)) instanceof JSONArray) {
				JSONArray items = (JSONArray) f.get(to[1].substring(1));
				for (int i = 0; i < items.length(); i++) {
					// an item that is not an object (a file id) is the column FIELD
					from.add(items.optJSONObject(i) != null ? items.getJSONObject(i)
							: new JSONObject().put(to[1].substring(1), items.get(i)));
				}
			} else {
				from = match(to[1], pairs(Arrays.asList(head).subList(1, head.length), null, row, f));
			}
			for (JSONObject s : from) {
				JSONObject added = new JSONObject(s.toString());
				for (Map.Entry<String, String> e : pairs(Arrays.asList(a.split(">")[1].split(":")), s, row, f)
						.entrySet()) {
					added.put(e.getKey(), e.getValue());
				}
				rowsOf(to[0]).add(added);
			}
		}
	}

	/** COL=VAL pairs: VAL as written, or @NAME: column NAME of first (if it has one), else of row, else the request's. */
	private static Map<String, String> pairs(List<String> specs, JSONObject first, JSONObject row, Map<String, Object> f) {
		Map<String, String> out = new LinkedHashMap<String, String>();
		for (String s : specs) {
			String v = s.substring(s.indexOf('=') + 1), n = v.startsWith("@") ? v.substring(1) : null;
			if (s.indexOf('=') > 0) {
				out.put(s.substring(0, s.indexOf('=')), n == null ? v : first != null && first.has(n) ? str(first.opt(n))
						: row.has(n) ? str(row.opt(n)) : str(f.get(n)));
			}
		}
		return out;
	}

	/** The rows of record whose columns equal every condition exactly (a missing column is ""). */
	private List<JSONObject> match(String record, Map<String, String> conds) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject row : rowsOf(record)) {
			if (meets(row, conds)) {
				out.add(row);
			}
		}
		return out;
	}

	private static boolean meets(JSONObject row, Map<String, String> conds) {
		boolean ok = true;
		for (Map.Entry<String, String> c : conds.entrySet()) {
			ok &= c.getValue().equals(str(row.opt(c.getKey())));
		}
		return ok;
	}

	/** Option new=COL:record[:record..]: the number after the highest COL of these records, in its form (HJ0003). */
	private String nextKey(String spec) {
		String[] p = spec.split(":");
		String prefix = "";
		long max = 0;
		int width = 1;
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 1; i < p.length; i++) {
			rows.addAll(rowsOf(p[i]));
		}
		for (JSONObject row : rows) {
			Matcher m = Pattern.compile("^(\\D*)(\\d{1,18})$").matcher(row.optString(p[0]));
			if (m.find() && Long.parseLong(m.group(2)) >= max) {
				prefix = m.group(1);
				max = Long.parseLong(m.group(2));
				width = m.group(2).length();
			}
		}
		return prefix + String.format("%0" + width + "d", max + 1);
	}

	// ---------------------------------------------------------------- store queries

	/** Request fields under their column names (map=REQ:COL renames, map=REQ:- drops). */
	private static Map<String, Object> columns(Route r, Map<String, Object> f) {
		Map<String, Object> cols = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : f.entrySet()) {
			String c = r.map.containsKey(e.getKey()) ? r.map.get(e.getKey()) : e.getKey();
			if (!"-".equals(c) && e.getValue() != JSONObject.NULL) {
				Object v = e.getValue();
				// option join=REQ,...: an array value of these fields is stored as its items joined by ","
				if (v instanceof JSONArray && Arrays.asList(opt(r, "join", "").split(",")).contains(e.getKey())) {
					StringBuilder b = new StringBuilder();
					for (int i = 0; i < ((JSONArray) v).length(); i++) {
						b.append(i == 0 ? "" : ",").append(((JSONArray) v).opt(i));
					}
					v = b.toString();
				}
				cols.put(c, v);
			}
		}
		// option set=COL:VAL,...: save and update also store these constant columns
		for (String kv : opt(r, "set", "").split(",")) {
			if (kv.indexOf(':') > 0) {
				cols.put(kv.substring(0, kv.indexOf(':')).trim(), kv.substring(kv.indexOf(':') + 1).trim());
			}
		}
		return cols;
	}

	/** Rows whose columns equal (or, for like fields, contain) each non-empty field naming a column. */
	private List<JSONObject> select(Route r, Map<String, Object> f) {
		List<JSONObject> rows = rowsOf(r.record);
		Map<String, String> conds = new LinkedHashMap<String, String>();
		Set<String> like = new HashSet<String>();
		for (Map.Entry<String, Object> e : f.entrySet()) {
			String req = e.getKey();
			String c = r.map.containsKey(req) ? r.map.get(req) : req;
			Object v = e.getValue();
			if ("page".equals(req) || "rows".equals(req) || "-".equals(c) || v == null || v == JSONObject.NULL
					|| v instanceof JSONObject || v instanceof JSONArray || str(v).isEmpty()) {
				continue;
			}
			// sort/order order the rows (sort()); "-1" is 全部 (no filter); range= bounds filter in inRange()
			if ("sort".equals(req) || "order".equals(req) || "-1".equals(str(v)) || bounds(r).contains(req)) {
				continue;
			}
			// option ignore=REQ:WHEN,...: field REQ does not filter when the request also gives WHEN
			String when = null;
			for (String kv : opt(r, "ignore", "").split(",")) {
				when = kv.startsWith(req + ":") ? kv.substring(req.length() + 1) : when;
			}
			if (when != null && !str(f.get(when)).isEmpty()) {
				continue;
			}
			for (JSONObject row : rows) {
				if (row.has(c)) {
					conds.put(c, str(v));
					if (r.like.contains(req)) {
						like.add(c);
					}
					break;
				}
			}
		}
		// option where=COL:VAL,...: constant conditions of the route; VAL may be an IN list a','b (its commas
		// between quotes do not part the pairs)
		for (String kv : opt(r, "where", "").split("(?<!'),(?!')")) {
			if (kv.indexOf(':') > 0) {
				conds.put(kv.substring(0, kv.indexOf(':')).trim(), kv.substring(kv.indexOf(':') + 1).trim());
			}
		}
		// option also=REQ2:REQ (轨迹查询's QTYGH): the values of field REQ2 (comma-separated) also match REQ's column
		for (String kv : opt(r, "also", "").split(",")) {
			String[] p = kv.split(":");
			String c = p.length < 2 ? null : r.map.containsKey(p[1]) ? r.map.get(p[1]) : p[1];
			if (c != null && conds.containsKey(c) && !str(f.get(p[0])).trim().isEmpty()) {
				conds.put(c, conds.get(c) + "','" + str(f.get(p[0])).trim().replaceAll("[,，\\s]+", "','"));
			}
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject row : rows) {
			boolean ok = true;
			for (Map.Entry<String, String> c : conds.entrySet()) {
				boolean any = false;
				// a value written as an SQL IN list (a','b, or ('a','b') with its brackets) matches any of its parts
				for (String alt : c.getValue().trim().replaceAll("^\\('|'\\)$", "").split("','")) {
					String have = row.has(c.getKey()) ? str(row.opt(c.getKey())) : "";
					any |= like.contains(c.getKey()) ? have.contains(alt) : have.equals(alt);
				}
				ok &= any;
			}
			ok &= inRange(r, f, row);
			if (ok) {
				out.add(row);
			}
		}
		return out;
	}

	/** The request fields that bound a range= option: they filter only there. */
	private static Set<String> bounds(Route r) {
		Set<String> b = new HashSet<String>();
		for (String rg : opt(r, "range", "").split(",")) {
			String[] p = rg.split(":");
			if (p.length >= 3) {
				b.add(p[0]);
				b.add(p[1]);
			}
		}
		return b;
	}

	/**
	 * Option range=FROM:TO:COL,...: the row's COL lies between the request's fields FROM and TO (an empty or "-1"
	 * bound is open; the bound "today" is the server's date). Compared on the digits, as many as the bound has, so a
	 * month 202406 holds 2024-06-17 and a day 2024-06-12 holds "2024年06月12日 09:00". FROM:TO:COL:num (amounts)
	 * compares the numbers by value.
	 */
	private static boolean inRange(Route r, Map<String, Object> f, JSONObject row) {
		for (String rg : opt(r, "range", "").split(",")) {
			String[] p = rg.split(":");
			if (p.length < 3) {
				continue;
			}
			String have = row.optString(p[2]).replaceAll("\\D", "");
			String lo = bound(f, p[0]), hi = bound(f, p[1]);
			if (p.length > 3) {
				Double x = number(row.optString(p[2])), l = number(str(f.get(p[0]))), h = number(str(f.get(p[1])));
				if (!lo.isEmpty() && !(x != null && l != null && x >= l)
						|| !hi.isEmpty() && !(x != null && h != null && x <= h)) {
					return false;
				}
				continue;
			}
			if (!lo.isEmpty() && have.substring(0, Math.min(have.length(), lo.length())).compareTo(lo) < 0
					|| !hi.isEmpty() && have.substring(0, Math.min(have.length(), hi.length())).compareTo(hi) > 0) {
				return false;
			}
		}
		return true;
	}

	private static String bound(Map<String, Object> f, String field) {
		String v = "today".equals(field) ? new SimpleDateFormat("yyyyMMdd").format(new Date()) : str(f.get(field));
		return "-1".equals(v.trim()) ? "" : v.replaceAll("\\D", "");
	}

	/** The request's sort (a column) and order (asc, desc) order the rows: numbers by value before other text. */
	private static List<JSONObject> sort(List<JSONObject> rows, Map<String, Object> f) {
		final String col = str(f.get("sort"));
		final int sign = "desc".equalsIgnoreCase(str(f.get("order"))) ? -1 : 1;
		if (!col.isEmpty()) {
			Collections.sort(rows, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					Double x = number(a.optString(col)), y = number(b.optString(col));
					if (x != null && y != null) {
						return sign * x.compareTo(y);
					}
					return x != null ? -sign : y != null ? sign : sign * a.optString(col).compareTo(b.optString(col));
				}
			});
		}
		return rows;
	}

	private static Double number(String s) {
		try {
			return Double.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Option count=BY:COL=VAL:TOTAL:HIT:MISS:RATE (reason statistics): one row per BY value of the selected rows (the
	 * first such row's columns) with TOTAL = its rows, HIT = those whose COL is VAL, MISS = the others and RATE =
	 * HIT/TOTAL as a percentage.
	 */
	private static List<JSONObject> count(Route r, List<JSONObject> rows) throws Exception {
		if (!r.opt.containsKey("count")) {
			return rows;
		}
		String[] p = r.opt.get("count").split(":");
		String col = p[1].substring(0, p[1].indexOf('=')), val = p[1].substring(p[1].indexOf('=') + 1);
		Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
		for (JSONObject row : rows) {
			JSONObject g = groups.get(row.optString(p[0]));
			if (g == null) {
				g = new JSONObject(row.toString()).put(p[2], 0).put(p[3], 0).put(p[4], 0);
				groups.put(row.optString(p[0]), g);
			}
			String k = val.equals(row.optString(col)) ? p[3] : p[4];
			g.put(p[2], g.getInt(p[2]) + 1).put(k, g.getInt(k) + 1);
		}
		for (JSONObject g : groups.values()) {
			g.put(p[5], String.format(Locale.ROOT, "%.2f%%", 100.0 * g.getInt(p[3]) / g.getInt(p[2])));
		}
		return new ArrayList<JSONObject>(groups.values());
	}

	private static List<JSONObject> page(List<JSONObject> rows, Map<String, Object> f) {
		int page = toInt(str(f.get("page")), 0), size = toInt(str(f.get("rows")), 0);
		if (page < 1 || size < 1) {
			return rows;
		}
		int from = Math.min(rows.size(), (page - 1) * size);
		return rows.subList(from, Math.min(rows.size(), from + size));
	}

	private JSONObject find(String record, String col, String value) {
		for (JSONObject row : rowsOf(record)) {
			if (value != null && value.equals(row.optString(col))) {
				return row;
			}
		}
		return null;
	}

	private long nextId(String record, String col) {
		long max = 0;
		for (JSONObject row : rowsOf(record)) {
			try {
				max = Math.max(max, Long.parseLong(row.optString(col).trim()));
			} catch (NumberFormatException e) {
				// a non-numeric id takes no part
			}
		}
		return max + 1;
	}

	// ---------------------------------------------------------------- helpers

	private static String opt(Route r, String key, String def) {
		return r.opt.containsKey(key) ? r.opt.get(key) : def;
	}

	private static JSONObject fail(String msg) throws Exception {
		return new JSONObject().put("success", false).put("msg", msg);
	}

	/** Puts v under a dotted key: "data.rows" gives {"data":{"rows":v}}. */
	private static void put(JSONObject o, String key, Object v) throws Exception {
		String[] p = key.split("\\.");
		for (int i = 0; i < p.length - 1; i++) {
			JSONObject next = o.optJSONObject(p[i]);
			if (next == null) {
				next = new JSONObject();
				o.put(p[i], next);
			}
			o = next;
		}
		o.put(p[p.length - 1], v);
	}

	private static String str(Object v) {
		return v == null || v == JSONObject.NULL ? "" : String.valueOf(v);
	}

	private static int toInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static boolean bool(Object v) {
		return v instanceof Boolean ? (Boolean) v : "true".equalsIgnoreCase(str(v)) || "1".equals(str(v));
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, UTF8);
		} catch (Exception e) {
			return s;
		}
	}

	private static void form(String s, Map<String, Object> f) {
		if (s == null) {
			return;
		}
		for (String kv : s.split("&")) {
			if (!kv.isEmpty()) {
				int i = kv.indexOf('=');
				f.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
			}
		}
	}

	private static void multipart(byte[] body, String ct, Map<String, Object> f, List<Part> parts) throws IOException {
		Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
		if (!bm.find()) {
			return;
		}
		byte[] delim = ("--" + bm.group(1)).getBytes("ISO-8859-1");
		byte[] blank = "\r\n\r\n".getBytes("ISO-8859-1");
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length + 2;
			int next = indexOf(body, delim, start);
			int head = indexOf(body, blank, start);
			if (next < 0 || head < 0 || head > next) {
				break;
			}
			String headers = new String(body, start, head - start, UTF8);
			byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
			String name = attr(headers, "name"), file = attr(headers, "filename");
			if (file != null) {
				parts.add(new Part(file, data));
			} else if (name != null) {
				f.put(name, new String(data, UTF8));
			}
			pos = next;
		}
	}

	private static String attr(String headers, String key) {
		Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static String cookie(HttpExchange ex, String name) {
		List<String> hs = ex.getRequestHeaders().get("Cookie");
		for (String h : hs == null ? new ArrayList<String>() : hs) {
			for (String c : h.split(";")) {
				if (c.trim().startsWith(name + "=")) {
					return c.trim().substring(name.length() + 1);
				}
			}
		}
		return null;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;) {
				out.write(b, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static void sendJson(HttpExchange ex, int code, JSONObject o) throws IOException {
		send(ex, code, "application/json;charset=UTF-8", o.toString().getBytes(UTF8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		OutputStream os = ex.getResponseBody();
		os.write(b);
		os.close();
	}
}
