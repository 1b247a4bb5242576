/*
 * Replacement server for every host Pocket DACA names (the app's own backend, the news and events feeds, Google's
 * geocoder), which can't be reached from here. The JDK's com.sun.net.httpserver on 127.0.0.1 port 80; stubs/hosts
 * points the names at it. Every answer is computed from the data files in stubs/data and the request.
 */
package com.alneren.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

	private static final File DATA = new File("stubs/data");
	private static final int PAGE_SIZE = 5;
	private static HttpServer server;
	/** The votes of each poll option, by "questionId/optionId". */
	private static final Map<String, Integer> votes = new HashMap<String, Integer>();

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	/** Takes the server away, as when it can't be reached. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String host = exchange.getRequestHeaders().getFirst("Host");
		String type = "text/xml; charset=utf-8";
		String text;
		if (path.endsWith("/api/state_data")) {
			text = stateData();
		} else if (path.endsWith("/api/cities_data")) {
			text = citiesData(tag(body, "state_id"));
		} else if (path.endsWith("/api/organization")) {
			text = organizations(Double.parseDouble(tag(body, "latitude")), Double.parseDouble(tag(body, "longitude")));
		} else if (path.endsWith("/api/fileinfo_update")) {
			text = fileInfo(tag(body, "filetype"), tag(body, "language"), tag(body, "lastDownloaded"), host);
		} else if (path.startsWith("/files/")) {
			text = read(new File(DATA, "content/" + new File(path).getName()));
		} else if (path.endsWith("/api/poll_list")) {
			Map<String, String> params = params(query);
			text = pollList(Integer.parseInt(params.get("offset")), params.get("lang"));
		} else if (path.endsWith("/api/poll_submit")) {
			String key = tag(body, "question_id") + "/" + tag(body, "option_id");
			synchronized (votes) {
				votes.put(key, votes.containsKey(key) ? votes.get(key) + 1 : 1);
			}
			text = pollShares(tag(body, "question_id"), tag(body, "lang"), "Voted Successfully");
		} else if (path.endsWith("/api/poll_result")) {
			text = pollShares(tag(body, "question_id"), tag(body, "lang"), "ok");
		} else if (path.equals("/maps/api/geocode/json")) {
			type = "application/json; charset=utf-8";
			text = geocode(params(query));
		} else if (path.equals("/news")) {
			Map<String, String> params = params(query);
			text = news(params.containsKey("auth_token") ? "es" : "en", page(params), "http://" + host + path + "?" + query);
		} else if (path.equals("/events/")) {
			text = events(page(params(query)), "http://" + host + path + "?" + (query == null ? "" : query));
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	// ---- the app's backend

	private static String envelope(String message, String payload) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><response><type>Success</type><message>" + message
				+ "</message></response>" + payload + "</root>";
	}

	private static String stateData() throws IOException {
		StringBuilder states = new StringBuilder("<states>");
		for (String[] state : rows("states.tsv")) {
			states.append("<state><state_id>").append(state[0]).append("</state_id><state_name>").append(esc(state[1]))
					.append("</state_name><state_code>").append(state[2]).append("</state_code></state>");
		}
		return envelope("ok", states.append("</states>").toString());
	}

	private static String citiesData(String stateId) throws IOException {
		StringBuilder cities = new StringBuilder("<cities>");
		for (String[] city : rows("cities.tsv")) {
			if (city[1].equals(stateId)) {
				cities.append("<city><city_id>").append(city[0]).append("</city_id><state_id>").append(city[1])
						.append("</state_id><city_name>").append(esc(city[2])).append("</city_name></city>");
			}
		}
		return envelope("ok", cities.append("</cities>").toString());
	}

	/** The organizations, nearest first, each with its distance in miles from the point. */
	private static String organizations(double latitude, double longitude) throws IOException {
		List<String[]> organizations = rows("organizations.tsv");
		final Map<String[], Double> distance = new HashMap<String[], Double>();
		for (String[] organization : organizations) {
			distance.put(organization, miles(latitude, longitude, Double.parseDouble(organization[12]),
					Double.parseDouble(organization[13])));
		}
		organizations.sort((a, b) -> Double.compare(distance.get(a), distance.get(b)));
		StringBuilder xml = new StringBuilder("<organizations>");
		String[] contact = { "name", "email", "phone", "website" };
		String[] location = { "streetaddress", "city", "state", "zipcode", "country", "latitude", "longitude" };
		for (String[] organization : organizations) {
			xml.append("<organization><name>").append(esc(organization[0])).append("</name><url>").append(esc(organization[1]))
					.append("</url><private_nonp>").append(organization[2]).append("</private_nonp><distance>")
					.append(String.format(Locale.US, "%.1f", distance.get(organization))).append("</distance><contact>");
			for (int i = 0; i < contact.length; i++) {
				xml.append(element(contact[i], organization[3 + i]));
			}
			xml.append("</contact><location>");
			for (int i = 0; i < location.length; i++) {
				xml.append(element(location[i], organization[7 + i]));
			}
			xml.append("</location></organization>");
		}
		return envelope("ok", xml.append("</organizations>").toString());
	}

	private static double miles(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Whether the content file for the type and language is newer than the copy the app has, and its link. */
	private static String fileInfo(String fileType, String language, String lastDownloaded, String host) throws IOException {
		for (String[] file : rows("files.tsv")) {
			if (file[0].equals(fileType) && file[1].equals(language)) {
				boolean newer = lastDownloaded.equals("NULL");
				if (!newer) {
					try {
						Date updated = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(file[3]);
						newer = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(lastDownloaded).before(updated);
					} catch (java.text.ParseException e) {
						newer = true;
					}
				}
				return envelope("ok", "<fileInfo><filetype>" + esc(fileType) + "</filetype><language>" + language
						+ "</language><updatedDate>" + file[3] + "</updatedDate><isDownload>" + (newer ? "yes" : "no")
						+ "</isDownload><link>http://" + host + "/files/" + file[2] + "</link></fileInfo>");
			}
		}
		return envelope("No such file", "");
	}

	private static String pollList(int offset, String language) throws IOException {
		List<String[]> polls = new ArrayList<String[]>();
		for (String[] poll : rows("polls.tsv")) {
			if (poll[1].equals(language)) {
				polls.add(poll);
			}
		}
		if ((offset - 1) * PAGE_SIZE >= polls.size()) {
			return envelope("No more polls", "");
		}
		StringBuilder xml = new StringBuilder("<polls>");
		for (int i = (offset - 1) * PAGE_SIZE; i < Math.min(offset * PAGE_SIZE, polls.size()); i++) {
			String[] poll = polls.get(i);
			xml.append("<poll><question_id>").append(poll[0]).append("</question_id><question_text>").append(esc(poll[2]))
					.append("</question_text>").append(options(poll, false)).append("</poll>");
		}
		return envelope("ok", xml.append("</polls>").toString());
	}

	/** Every option of the poll with its share of the votes, in percent. */
	private static String pollShares(String questionId, String language, String message) throws IOException {
		for (String[] poll : rows("polls.tsv")) {
			if (poll[0].equals(questionId)) {
				return envelope(message, options(poll, true));
			}
		}
		return envelope("No such poll", "");
	}

	private static String options(String[] poll, boolean withShares) {
		String[] options = poll[3].split("\\|");
		int total = 0;
		synchronized (votes) {
			for (int i = 0; i < options.length; i++) {
				total += votes.getOrDefault(poll[0] + "/" + (i + 1), 0);
			}
			StringBuilder xml = new StringBuilder("<options>");
			for (int i = 0; i < options.length; i++) {
				xml.append("<option><option_id>").append(i + 1).append("</option_id><option_text>").append(esc(options[i]))
						.append("</option_text>");
				if (withShares) {
					int count = votes.getOrDefault(poll[0] + "/" + (i + 1), 0);
					xml.append("<vote_per>").append(total == 0 ? 0 : Math.round(count * 100f / total)).append("</vote_per>");
				}
				xml.append("</option>");
			}
			return xml.append("</options>").toString();
		}
	}

	// ---- Google's geocoder

	private static String geocode(Map<String, String> params) throws IOException {
		String[] point = null;
		if (params.containsKey("components")) {
			// Only a single postal_code filter is understood in this stub. Google's geocoder
			// accepts several components joined by "|", such as a country as well, and such a
			// value would match no row here.
			String zip = params.get("components").replace("postal_code:", "");
			for (String[] row : rows("zipcodes.tsv")) {
				if (row[0].equals(zip)) {
					point = new String[] { row[1], row[2] };
				}
			}
		} else if (params.containsKey("address")) {
			// An address is found only when it reads exactly "city, state", with a city from
			// cities.tsv and the state's full name; any other form gives ZERO_RESULTS. Google's
			// geocoder parses free-form addresses.
			String[] address = params.get("address").split(",");
			Map<String, String> stateIds = new HashMap<String, String>();
			for (String[] state : rows("states.tsv")) {
				stateIds.put(state[1].toLowerCase(Locale.US), state[0]);
			}
			for (String[] city : rows("cities.tsv")) {
				if (address.length > 1 && city[2].equalsIgnoreCase(address[0].trim())
						&& city[1].equals(stateIds.get(address[1].trim().toLowerCase(Locale.US)))) {
					point = new String[] { city[3], city[4] };
				}
			}
		}
		if (point == null) {
			return "{\"results\":[],\"status\":\"ZERO_RESULTS\"}";
		}
		// Each result carries only geometry.location and location_type. Google's geocoder also
		// returns formatted_address, address_components, place_id and types for each result, so
		// app code reading those fields gets nothing from this stub.
		return "{\"results\":[{\"geometry\":{\"location\":{\"lat\":" + point[0] + ",\"lng\":" + point[1]
				+ "},\"location_type\":\"APPROXIMATE\"}}],\"status\":\"OK\"}";
	}

	// ---- the news and events feeds (Atom)

	private static String feed(List<String> entries, int page, String self) {
		StringBuilder xml = new StringBuilder(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:pbn=\"http://www.probono.net/ns\">");
		xml.append("<link rel=\"self\" href=\"").append(esc(self)).append("\"/><link rel=\"alternate\" href=\"").append(esc(self)).append("\"/>");
		if (page * PAGE_SIZE < entries.size()) {
			String next = self.replaceAll("([?&])page=\\d+", "$1").replaceAll("[?&]+$", "");
			next += (next.contains("?") ? "&" : "?") + "page=" + (page + 1);
			xml.append("<link rel=\"next\" href=\"").append(esc(next)).append("\"/>");
		}
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, entries.size()); i++) {
			xml.append(entries.get(i));
		}
		return xml.append("</feed>").toString();
	}

	private static String news(String language, int page, String self) throws IOException {
		List<String> entries = new ArrayList<String>();
		for (String[] item : rows("news_" + language + ".tsv")) {
			entries.add("<entry><id>" + item[0] + "</id><title>" + esc(item[3]) + "</title><summary>" + esc(item[4])
					+ "</summary><link rel=\"source\" href=\"" + esc(item[5]) + "\"/><pbn:originator>" + esc(item[2])
					+ "</pbn:originator><pbn:date>" + item[1] + "</pbn:date></entry>");
		}
		return feed(entries, page, self);
	}

	private static String events(int page, String self) throws IOException {
		List<String> entries = new ArrayList<String>();
		for (String[] event : rows("events.tsv")) {
			entries.add("<entry><id>" + event[0] + "</id><title>" + esc(event[1]) + "</title><content>" + esc(event[2])
					+ "</content><author><name>" + esc(event[15]) + "</name><uri>" + esc(event[16])
					+ "</uri></author><link href=\"" + esc(event[16]) + "\"></link><link rel=\"source\" href=\"" + esc(event[16]) + "\"></link>"
					+ (event[3].isEmpty() ? "" : element("pbn:startDate", event[3]) + element("pbn:endDate", event[4]))
					+ (event[5].isEmpty() ? "" : element("pbn:dailyStartTime", event[5]) + element("pbn:dailyEndTime", event[6]))
					+ "<pbn:contact>"
					+ element("name", event[7]) + element("organization", event[8]) + element("email", event[9])
					+ element("phone", event[10]) + "</pbn:contact><pbn:location>" + element("streetaddress", event[11])
					+ element("city", event[12]) + element("state", event[13]) + element("country", event[14])
					+ "</pbn:location></entry>");
		}
		return feed(entries, page, self);
	}

	// ---- helpers

	private static List<String[]> rows(String name) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(DATA, name).toPath(), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				rows.add(line.split("\t", -1));
			}
		}
		return rows;
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static String tag(String xml, String name) {
		Matcher matcher = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
		return matcher.find() ? matcher.group(1).trim() : "";
	}

	private static String element(String name, String value) {
		return "<" + name + ">" + esc(value) + "</" + name + ">";
	}

	private static Map<String, String> params(String query) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] keyValue = pair.split("=", 2);
				params.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
			}
		}
		return params;
	}

	private static int page(Map<String, String> params) {
		return params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
	}

	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
