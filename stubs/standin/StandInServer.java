package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the servers the app talks to, none of which can be reached here: the video search
 * API, Dailymotion's API, the app's web service and the video streams. One HTTP server on this
 * machine answers them all from the small catalogue below, each answer computed from the request:
 * <pre>
 * GET  /youtube/v3/search?q&maxResults&pageToken      SearchPage, filtered by q, paged by token
 * GET  /dailymotion/videos?search&page&limit          CategoryList, filtered by search, paged
 * POST /webservice/get_all_app_data.php?table_name    AppResults: the apps of that table
 * GET  /webservice/youtube_videos?page&q              VideoList, filtered by q, ten a page
 * GET  /webservice/getNewDataByParam.php?flag&q       SearchPage, filtered by q (flag is not used)
 * GET  /webservice/getOnlyLatestVideo.php             ItemSection: the five newest videos
 * GET  /stream/ID                                     a small file for a catalogue video
 * </pre>
 * A query matches a video when each of its words is in the video's title or channel.
 * Run it alone with {@code java standin.StandInServer [port]}, or in-process with start(port).
 */
public class StandInServer {
    /**
     * id, title, channel, published (ISO 8601, UTC).
     */
    private static final String[][] VIDEOS = {
            {"dnc001", "Bollywood Dance Steps for Beginners", "Step Studio", "2019-01-05T10:00:00"},
            {"dnc002", "Bhangra Dance Workout", "Step Studio", "2019-02-11T09:30:00"},
            {"dnc003", "Garba Dance Night", "Folk Beats", "2019-03-02T20:15:00"},
            {"dnc004", "Kathak Dance Basics", "Classical Corner", "2019-03-20T08:00:00"},
            {"dnc005", "Wedding Sangeet Dance", "Folk Beats", "2019-04-14T18:45:00"},
            {"dnc006", "Hip Hop Dance Battle", "Street Moves", "2019-05-01T16:00:00"},
            {"hvs001", "Old Hindi Video Song Collection", "Retro Hits", "2019-05-19T12:00:00"},
            {"hvs002", "New Hindi Video Song Dance Mix", "Chart Toppers", "2019-06-07T19:30:00"},
            {"hvs003", "Romantic Hindi Video Song", "Retro Hits", "2019-06-25T21:00:00"},
    };
    /**
     * table, name, package, photo.
     */
    private static final String[][] APPS = {
            {"apps", "Video Status Maker", "com.example.statusmaker", "statusmaker.png"},
            {"apps", "Dance Lessons", "com.example.dancelessons", "dancelessons.png"},
            {"games", "Rhythm Tap", "com.example.rhythmtap", "rhythmtap.png"},
    };
    private static final Gson GSON = new Gson();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts the server on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Object answer = null;
        // The body is 64 KiB of the id's UTF-8 bytes repeated over and over, not decodable video,
        // though it is sent as video/mp4; a real stream server sends actual MP4 media.
        if (path.startsWith("/stream/") && find(path.substring("/stream/".length())) != null) {
            byte[] file = new byte[64 * 1024];
            byte[] id = path.substring("/stream/".length()).getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < file.length; i++) {
                file[i] = id[i % id.length];
            }
            send(exchange, 200, "video/mp4", file);
            return;
        } else if (path.equals("/youtube/v3/search")) {
            List<String[]> found = matching(query.get("q"));
            // Unlike the YouTube Data API, whose page tokens are opaque strings, the token here is
            // the index of the next result as decimal text: with all 9 videos matching and
            // maxResults 5, the first page ends at 5 and gives nextPageToken "5", and the request
            // with that token returns the last 4 with no token.
            int start = query.getOrDefault("pageToken", "").isEmpty() ? 0 : Integer.parseInt(query.get("pageToken"));
            int end = Math.min(found.size(), start + Integer.parseInt(query.getOrDefault("maxResults", "5")));
            answer = searchPage(found.subList(Math.min(start, end), end), end < found.size() ? String.valueOf(end) : null);
        } else if (path.equals("/dailymotion/videos")) {
            List<String[]> found = matching(query.get("search"));
            int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
            int start = Math.min(found.size(), (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * limit);
            int end = Math.min(found.size(), start + limit);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] video : found.subList(start, end)) {
                list.add(map("id", video[0], "title", video[1]));
            }
            // Only page, has_more and list are sent, each item holding just id and title, where
            // the Dailymotion API also returns fields such as limit and total; page echoes the
            // request's text, so it goes out as a JSON string rather than a number.
            answer = map("page", query.getOrDefault("page", "1"), "has_more", end < found.size(), "list", list);
        } else if (path.equals("/webservice/get_all_app_data.php")) {
            List<Map<String, Object>> results = new ArrayList<>();
            for (String[] app : APPS) {
                if (app[0].equals(query.get("table_name"))) {
                    results.add(map("name", app[1], "package", app[2], "photo", app[3]));
                }
            }
            answer = map("results", results);
        } else if (path.equals("/webservice/youtube_videos")) {
            List<String[]> found = matching(query.get("q"));
            int start = Math.min(found.size(), (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * 10);
            List<Map<String, Object>> data = new ArrayList<>();
            for (String[] video : found.subList(start, Math.min(found.size(), start + 10))) {
                data.add(map("title", video[1], "youtube_video_id", video[0], "thumbnail_url", thumbnail(video),
                        "published_at", published(video)));
            }
            answer = map("data", data);
        } else if (path.equals("/webservice/getNewDataByParam.php")) {
            answer = searchPage(matching(query.get("q")), null);
        } else if (path.equals("/webservice/getOnlyLatestVideo.php")) {
            List<String[]> newest = new ArrayList<>(Arrays.asList(VIDEOS));
            newest.sort(Comparator.comparing((String[] video) -> video[3]).reversed());
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] video : newest.subList(0, 5)) {
                items.add(map("id", items.size() + 1, "keyword", video[0], "title", video[1]));
            }
            answer = map("subtitle", "Latest videos", "items", items);
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Each item carries only id.videoId and a snippet with these five fields, and the page only
     * items and an optional nextPageToken; the YouTube Data API also sends kind, etag, pageInfo
     * and id.kind.
     */
    private static Map<String, Object> searchPage(List<String[]> videos, String nextPageToken) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String[] video : videos) {
            items.add(map("id", map("videoId", video[0]), "snippet", map("publishedAt", published(video),
                    "title", video[1], "description", video[1] + " by " + video[2], "channelTitle", video[2],
                    "thumbnails", map("high", map("url", thumbnail(video))))));
        }
        Map<String, Object> page = map("items", items);
        if (nextPageToken != null) {
            page.put("nextPageToken", nextPageToken);
        }
        return page;
    }

    private static List<String[]> matching(String query) {
        List<String[]> found = new ArrayList<>();
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (String[] video : VIDEOS) {
            String text = (video[1] + " " + video[2]).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(video);
            }
        }
        return found;
    }

    private static String[] find(String id) {
        for (String[] video : VIDEOS) {
            if (video[0].equals(id)) {
                return video;
            }
        }
        return null;
    }

    private static String thumbnail(String[] video) {
        return "http://127.0.0.1/thumbs/" + video[0] + ".jpg";
    }

    /**
     * The publishing date as a Date, which Gson writes in its own date format, the one the app's
     * Gson reads back.
     */
    private static Date published(String[] video) {
        // The YouTube Data API writes publishedAt as an RFC 3339 string ending in Z; here Gson's
        // own Date form goes out instead, for the search, youtube_videos and getNewDataByParam
        // answers alike.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(video[3]);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
