/*
 * Stand-in for the app's REST backend: every path of network/FaselE3lanyApiService.kt and the two
 * UserProfile/StopOrStart... posts of api/AndroidNetworking.kt, which cannot be reached here.
 * A small working server on a loopback port (JDK HttpServer + Gson), state kept in memory for the
 * run, catalogue from /backend/seed.json. The activation and reset mails are console lines.
 * It also serves the files its answers point at: generated video bytes and a placeholder PNG.
 * Run: java -cp <classes with backend/seed.json>:<gson jar> backend.BackendServer [port, default 8080]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class BackendServer {
    static final int PAGE_SIZE = 10;
    static final int VIDEO_SIZE = 200 * 1024;
    static final String[] QUALITIES = {"1080p", "720p", "480p"};
    static final String API = "/api/v1.0/";
    static final String FAILED = "حدث خطأ ، يرجى المحاولة مرة أخرى";

    /** A film, a season of a series, or an episode. */
    static final class Content {
        int id;
        JsonObject src;            // the seed title (film or series)
        int seasonNo, episodeNo;   // 0 for a film
        Content season;            // an episode's season
        List<Content> seasons;     // a season's series seasons (shared)
        List<Content> episodes = new ArrayList<>();
        String videoId;

        String s(String key) {
            JsonElement e = src.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        boolean isFilm() { return seasons == null && season == null; }

        String name() {
            return episodeNo > 0 ? season.name() + " - الحلقة " + episodeNo : s("name");
        }

        String title() {
            if (episodeNo > 0) return season.title() + " الحلقة " + episodeNo;
            return seasonNo > 0 ? s("title") + " الموسم " + seasonNo : s("title");
        }

        /** The content a list shows for this title: a film itself, a series by its first season. */
        Content listed() { return episodeNo > 0 ? season.seasons.get(0) : seasons != null ? seasons.get(0) : this; }
    }

    static final class User {
        int id;
        String userName, email, firstName, lastName, password, token, code;
        boolean active, notifications = true, history = true;
        LinkedHashSet<Integer> favorites = new LinkedHashSet<>(), watched = new LinkedHashSet<>(), subscriptions = new LinkedHashSet<>();
    }

    record Review(int contentId, int userId, JsonObject json) {}

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<Integer, Content> contents = new HashMap<>();
    private final Map<String, Content> videos = new HashMap<>();
    private final List<Content> titles = new ArrayList<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> comments = new HashMap<>();
    private final List<Review> reviews = new ArrayList<>();
    private int nextId = 1;
    private static byte[] png;
    private static final byte[] VIDEO = new byte[VIDEO_SIZE];

    static {
        for (int i = 0; i < VIDEO_SIZE; i++) VIDEO[i] = (byte) (i * 31 + (i >> 8));
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        loadCatalogue();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last activation code issued to this user (the code the console "mail" carried), or null. */
    public synchronized String activationCode(String userName) {
        User u = byName(userName);
        return u == null ? null : u.code;
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening at " + b.baseUrl());
    }

    // ---------------------------------------------------------------- catalogue

    private void loadCatalogue() {
        for (JsonElement e : seed.getAsJsonArray("titles")) {
            JsonObject t = e.getAsJsonObject();
            Content first;
            if (t.has("seasons")) {
                List<Content> seasons = new ArrayList<>();
                for (JsonElement se : t.getAsJsonArray("seasons")) {
                    Content s = new Content();
                    s.id = se.getAsJsonObject().get("id").getAsInt();
                    s.src = t;
                    s.seasonNo = seasons.size() + 1;
                    s.seasons = seasons;
                    seasons.add(s);
                    contents.put(s.id, s);
                    for (int n = 1; n <= se.getAsJsonObject().get("episodes").getAsInt(); n++) {
                        Content ep = new Content();
                        ep.id = s.id * 100 + n;
                        ep.src = t;
                        ep.season = s;
                        ep.seasonNo = s.seasonNo;
                        ep.episodeNo = n;
                        ep.videoId = "v" + ep.id;
                        s.episodes.add(ep);
                        contents.put(ep.id, ep);
                        videos.put(ep.videoId, ep);
                    }
                }
                first = seasons.get(0);
            } else {
                first = new Content();
                first.id = t.get("id").getAsInt();
                first.src = t;
                first.videoId = "v" + first.id;
                contents.put(first.id, first);
                videos.put(first.videoId, first);
            }
            titles.add(first);
        }
    }

    private List<Content> latest() {
        return titles.stream().sorted(Comparator.comparing((Content c) -> c.s("date")).reversed()).collect(Collectors.toList());
    }

    private static boolean inCategory(Content c, Integer categoryId, Integer subCategoryId) {
        if (categoryId != null && categoryId != 0 && c.src.get("categoryId").getAsInt() != categoryId) return false;
        if (subCategoryId == null || subCategoryId == 0) return true;
        for (JsonElement e : c.src.getAsJsonArray("subCategoryIds")) if (e.getAsInt() == subCategoryId) return true;
        return false;
    }

    private static <T> List<T> page(List<T> all, int pageNumber) {
        int from = Math.max(0, (Math.max(pageNumber, 1) - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    // ---------------------------------------------------------------- JSON shapes the app's models parse

    private static String photo(String base, Content c) { return base + "files/img/" + c.listed().id + ".png"; }

    private static JsonArray strings(JsonObject src, String key) {
        return src.has(key) ? src.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    /** models.MediaItem: list entries and episodes. */
    private JsonObject mediaItem(Content c, User u, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(c.id));
        o.addProperty("videoId", c.videoId);
        o.addProperty("name", c.name());
        o.addProperty("title", c.title());
        o.addProperty("photo", photo(base, c));
        o.addProperty("imdb", c.s("imdb"));
        o.addProperty("postType", c.s("postType"));
        o.addProperty("releaseYear", c.s("releaseYear"));
        o.addProperty("views", c.s("views"));
        o.addProperty("date", c.episodeNo > 0 ? LocalDateTime.parse(c.s("date")).minusDays(7L * (c.season.episodes.size() - c.episodeNo)).toString() : c.s("date"));
        o.addProperty("resolution", c.s("resolution"));
        o.addProperty("isFavorits", u != null && u.favorites.contains(c.id));
        if (c.season != null) o.addProperty("seasonId", c.season.id);
        return o;
    }

    private JsonArray mediaItems(List<Content> list, User u, String base) {
        JsonArray a = new JsonArray();
        for (Content c : list) a.add(mediaItem(c, u, base));
        return a;
    }

    /** models.MediaContentItem: one title with its seasons and episodes. */
    private JsonObject mediaContent(Content c, User u, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name());
        o.addProperty("title", c.title());
        o.addProperty("description", c.s("description"));
        o.addProperty("country", c.s("country"));
        o.add("genres", strings(c.src, "genres"));
        o.add("actors", strings(c.src, "actors"));
        o.addProperty("director", c.s("director"));
        o.addProperty("lang", c.s("lang"));
        o.addProperty("photo", photo(base, c));
        o.addProperty("postType", c.s("postType"));
        o.addProperty("quality", c.s("quality"));
        o.addProperty("imdb", c.s("imdb"));
        o.addProperty("releaseYear", c.s("releaseYear"));
        o.addProperty("shortLink", base + "c/" + c.id);
        o.addProperty("status", c.s("status"));
        o.addProperty("time", c.s("time"));
        o.addProperty("views", c.s("views"));
        o.addProperty("types", c.s("types"));
        o.addProperty("videoId", c.videoId);
        // the app keeps what follows "v=" as the trailer's video id
        o.addProperty("trailer", base + "watch?v=" + (c.isFilm() ? c.videoId : c.listed().episodes.get(0).videoId));
        if (c.seasons != null) {
            JsonArray seasons = new JsonArray();
            for (Content s : c.seasons) {
                JsonObject so = new JsonObject();
                so.addProperty("id", s.id);
                so.addProperty("name", "الموسم " + s.seasonNo);
                seasons.add(so);
            }
            o.add("seasons", seasons);
            o.add("episodesVideosIds", mediaItems(c.episodes, u, base));
            o.addProperty("totalEpisodes", String.valueOf(c.episodes.size()));
        }
        o.addProperty("isSubscribed", u != null && u.subscriptions.contains(c.listed().id));
        o.addProperty("isFavorits", u != null && u.favorites.contains(c.id));
        return o;
    }

    private JsonObject latestItem(Content c, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name());
        o.addProperty("title", c.title());
        o.addProperty("photo", photo(base, c));
        o.add("genres", strings(c.src, "genres"));
        o.addProperty("resolution", c.s("resolution"));
        return o;
    }

    private JsonObject banner(Content c, String base) {
        JsonObject o = latestItem(c, base);
        o.remove("resolution");
        o.addProperty("rating", c.s("imdb"));
        o.addProperty("releaseYear", c.s("releaseYear"));
        o.addProperty("postType", c.s("postType"));
        return o;
    }

    private static JsonObject pageResult(JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static JsonObject user(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("userName", u.userName);
        o.addProperty("email", u.email);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("token", u.token);
        return o;
    }

    // ---------------------------------------------------------------- envelope

    private static JsonObject ok(JsonElement result, String message) {
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.addProperty("message", message);
        o.addProperty("statusCode", 1);
        o.addProperty("statusName", "Success");
        return o;
    }

    private static JsonObject ok(boolean result, String message) {
        JsonObject o = ok((JsonElement) null, message);
        o.addProperty("result", result);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("statusCode", 2);
        o.addProperty("statusName", "Failed");
        return o;
    }

    private static JsonObject failBool(String message) {
        JsonObject o = fail(message);
        o.addProperty("result", false);
        return o;
    }

    // ---------------------------------------------------------------- users

    private User byName(String userName) {
        for (User u : users.values()) if (u.userName.equalsIgnoreCase(userName)) return u;
        return null;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** The user named by an explicit id (query or body), else by the Authorization token. */
    private User user(String id, String auth) {
        if (id != null && id.matches("\\d+")) return users.get(Integer.parseInt(id));
        if (auth == null) return null;
        String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    private void newCode(User u) {
        u.code = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("[backend mail] to " + u.email + " (user " + u.userName + "): your activation code is " + u.code);
    }

    // ---------------------------------------------------------------- routes

    private JsonObject route(String route, Map<String, String> q, JsonObject d, String auth, String base) {
        switch (route) {
            case "Account/Register": {
                String userName = str(d, "userName"), email = str(d, "email");
                if (userName == null || userName.isEmpty() || email == null || email.isEmpty()) return fail("اسم المستخدم والبريد الإلكتروني مطلوبان");
                if (byName(userName) != null) return fail("اسم المستخدم مستخدم من قبل");
                if (byEmail(email) != null) return fail("البريد الإلكتروني مستخدم من قبل");
                User u = new User();
                u.id = nextId++;
                u.userName = userName;
                u.email = email;
                u.firstName = str(d, "firstName");
                u.lastName = str(d, "lastName");
                u.password = str(d, "password");
                u.token = UUID.randomUUID().toString();
                users.put(u.id, u);
                newCode(u);
                return ok(user(u), "تم إنشاء الحساب، أرسلنا رمز التفعيل إلى بريدك الإلكتروني");
            }
            case "Account/Login": {
                User u = byName(String.valueOf(str(d, "userName")));
                if (u == null || !u.password.equals(str(d, "password"))) return fail("اسم المستخدم أو كلمة المرور غير صحيحة");
                return ok(user(u), "تم تسجيل الدخول");
            }
            case "Account/CheckActivation": {
                User u = user(q.get("UserId"), auth);
                return u == null ? failBool("المستخدم غير موجود") : ok(u.active, u.active ? "الحساب مفعل" : "الحساب غير مفعل");
            }
            case "Account/Active": {
                User u = user(str(d, "userId"), auth);
                if (u == null) return failBool("المستخدم غير موجود");
                if (u.code == null || !u.code.equals(str(d, "code"))) return failBool("رمز التفعيل غير صحيح");
                u.active = true;
                return ok(true, "تم تفعيل الحساب");
            }
            case "Account/ForgotPassword": {
                User u = byEmail(String.valueOf(str(d, "email")));
                if (u == null) return failBool("البريد الإلكتروني غير مسجل");
                System.out.println("[backend mail] to " + u.email + " (user " + u.userName + "): your password reset code is " + String.format("%06d", random.nextInt(1_000_000)));
                return ok(true, "أرسلنا رمز إعادة تعيين كلمة المرور إلى بريدك الإلكتروني");
            }
            case "UserProfile/GetProfileInfo": {
                User u = user(q.get("userId"), auth);
                if (u == null) return fail("المستخدم غير موجود");
                JsonArray a = new JsonArray();
                a.add(action(u, 1, "الإشعارات", u.notifications));
                a.add(action(u, 2, "سجل المشاهدة", u.history));
                return ok(a, null);
            }
            case "UserProfile/StopOrStartNotification":
            case "UserProfile/StopOrStartHistory": {
                User u = user(str(d, "userId"), auth);
                if (u == null) return failBool("المستخدم غير موجود");
                boolean on = d.has("active") && d.get("active").getAsBoolean();
                if (route.endsWith("Notification")) u.notifications = on; else u.history = on;
                return ok(on, on ? "تم التفعيل" : "تم الإيقاف");
            }
            case "Category/GetCategories": {
                JsonArray a = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("id", c.get("id").getAsInt());
                    o.addProperty("name", c.get("name").getAsString());
                    a.add(o);
                }
                return ok(a, null);
            }
            case "Category/GetHomeCategories":
            case "Category/GetSubCategories": {
                boolean homeOnly = route.endsWith("GetHomeCategories");
                int mainId = intOf(q.get("CategoryMainId"));
                JsonArray a = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("id").getAsInt() != mainId) continue;
                    for (JsonElement se : c.getAsJsonArray("subCategories")) {
                        JsonObject s = se.getAsJsonObject(), o = new JsonObject();
                        if (homeOnly && !s.get("home").getAsBoolean()) continue;
                        o.addProperty("id", s.get("id").getAsInt());
                        o.addProperty("name", s.get("name").getAsString());
                        a.add(o);
                    }
                }
                return ok(a, null);
            }
            case "Content/GetBanner": {
                JsonArray a = new JsonArray();
                for (Content c : titles) if (c.src.has("banner") && c.src.get("banner").getAsBoolean()) a.add(banner(c, base));
                return ok(a, null);
            }
            case "Content/GetLatestContents": {
                int pageNumber = intOf(q.get("PageNumber"));
                List<Content> all = latest();
                JsonArray a = new JsonArray();
                for (Content c : page(all, pageNumber)) a.add(latestItem(c, base));
                return ok(pageResult(a), null);
            }
            case "Content/GetHomeContent": {
                Integer sub = integer(d, "subCategoryId");
                User u = user(null, auth);
                return ok(mediaItems(latest().stream().filter(c -> inCategory(c, null, sub)).collect(Collectors.toList()), u, base), null);
            }
            case "Content/ContentSearch": {
                String text = String.valueOf(str(d, "searchText")).trim().toLowerCase(Locale.ROOT);
                List<Content> found = titles.stream().filter(c -> !text.isEmpty()
                        && (c.s("name").toLowerCase(Locale.ROOT).contains(text) || c.s("title").toLowerCase(Locale.ROOT).contains(text)))
                        .collect(Collectors.toList());
                return ok(pageResult(mediaItems(found, user(null, auth), base)), null);
            }
            case "Content/GetContents": {
                Integer cat = integer(d, "categoryId"), sub = integer(d, "subCategoryId");
                List<Content> found = latest().stream().filter(c -> inCategory(c, cat, sub)).collect(Collectors.toList());
                return ok(pageResult(mediaItems(found, user(null, auth), base)), null);
            }
            case "Content/GetContent": {
                Content c = contents.get(intOf(q.get("ContentId")));
                return c == null ? fail("المحتوى غير موجود") : ok(mediaContent(c, user(q.get("UserId"), auth), base), null);
            }
            case "Content/GetRecommendedContent": {
                Content c = contents.get(intOf(q.get("ContentId")));
                if (c == null) return fail("المحتوى غير موجود");
                int cat = c.src.get("categoryId").getAsInt();
                return ok(mediaItems(titles.stream().filter(t -> t.src != c.src && inCategory(t, cat, null)).collect(Collectors.toList()), user(null, auth), base), null);
            }
            case "WatchList/PostWatchList": {
                User u = user(str(d, "userId"), auth);
                Content c = contents.get(intOf(str(d, "contentId")));
                if (u == null || c == null) return fail(u == null ? "المستخدم غير موجود" : "المحتوى غير موجود");
                boolean added = u.favorites.add(c.id) || !u.favorites.remove(c.id);
                return ok((JsonElement) null, added ? "تمت الإضافة إلى قائمة المشاهدة لاحقا" : "تم الحذف من قائمة المشاهدة لاحقا");
            }
            case "WatchList/GetWatchList":
            case "WatchList/GetMyWatchedList": {
                User u = user(q.get("UserId"), auth);
                if (u == null) return fail("المستخدم غير موجود");
                List<Integer> ids = new ArrayList<>(route.endsWith("GetWatchList") ? u.favorites : u.watched);
                Collections.reverse(ids);
                return ok(mediaItems(ids.stream().map(contents::get).collect(Collectors.toList()), u, base), null);
            }
            case "UserProfile/DeleteAllFavorites":
            case "UserProfile/DeleteAllHistory": {
                User u = user(q.get("userId"), auth);
                if (u == null) return fail("المستخدم غير موجود");
                if (route.endsWith("Favorites")) u.favorites.clear(); else u.watched.clear();
                return ok((JsonElement) null, "تم الحذف");
            }
            case "Subscription/Subscription":
            case "Subscription/UnSubscription": {
                User u = user(str(d, "userId"), auth);
                Content c = contents.get(intOf(str(d, "contentId")));
                if (u == null || c == null) return failBool(u == null ? "المستخدم غير موجود" : "المحتوى غير موجود");
                if (route.endsWith("/Subscription")) u.subscriptions.add(c.listed().id); else u.subscriptions.remove(c.listed().id);
                return ok(true, route.endsWith("/Subscription") ? "سيصلك إشعار بكل جديد" : "تم إلغاء الإشعارات");
            }
            case "Content/GetComments": {
                JsonArray a = new JsonArray();
                comments.getOrDefault(intOf(q.get("ContentId")), new ArrayList<>()).forEach(a::add);
                return ok(a, null);
            }
            case "Content/AddNewComment": {
                User u = user(str(d, "userId"), auth);
                Content c = contents.get(intOf(str(d, "contentId")));
                String text = str(d, "comment");
                if (u == null || c == null) return fail(u == null ? "المستخدم غير موجود" : "المحتوى غير موجود");
                if (text == null || text.trim().isEmpty()) return fail("التعليق فارغ");
                JsonObject o = new JsonObject();
                o.addProperty("userName", u.userName);
                o.addProperty("comment", text);
                o.addProperty("date", now());
                comments.computeIfAbsent(c.id, k -> new ArrayList<>()).add(0, o);
                return ok((JsonElement) null, "تمت إضافة تعليقك");
            }
            case "Review/GetReviews":
            case "Review/GetMyAllReviews": {
                boolean mine = route.endsWith("GetMyAllReviews");
                User u = mine ? user(q.get("UserId"), auth) : null;
                if (mine && u == null) return fail("المستخدم غير موجود");
                int contentId = mine ? 0 : intOf(q.get("ContentId"));
                JsonArray a = new JsonArray();
                for (Review r : reviews) if (mine ? r.userId == u.id : r.contentId == contentId) a.add(r.json);
                return ok(a, null);
            }
            case "Review/PostReview": {
                User u = user(str(d, "userId"), auth);
                Content c = contents.get(intOf(str(d, "contentId")));
                String text = str(d, "text");
                if (u == null || c == null) return fail(u == null ? "المستخدم غير موجود" : "المحتوى غير موجود");
                if (text == null || text.trim().isEmpty()) return fail("اكتب مراجعتك أولا");
                JsonObject o = new JsonObject();
                o.addProperty("image", photo(base, c));
                o.addProperty("rating", d.has("rating") ? d.get("rating").getAsDouble() : 0.0);
                o.addProperty("review", text);
                reviews.add(0, new Review(c.id, u.id, o));
                return ok((JsonElement) null, "تم نشر مراجعتك");
            }
            case "Video/Stream": {
                Content c = videos.get(q.get("video_id"));
                if (c == null) return fail("الفيديو غير موجود");
                User u = user(q.get("userId"), auth);
                if (u != null && u.history) {
                    Content title = c.episodeNo > 0 ? c.season : c;
                    u.watched.remove(title.id);
                    u.watched.add(title.id);
                }
                JsonArray mp4 = new JsonArray(), hls = new JsonArray();
                for (String label : QUALITIES) {
                    JsonObject m = new JsonObject();
                    m.addProperty("url", base + "files/video/" + c.videoId + "/" + label + ".mp4");
                    m.addProperty("label", label);
                    mp4.add(m);
                }
                JsonObject h = new JsonObject();
                h.addProperty("url", base + "files/video/" + c.videoId + "/index.m3u8");
                h.addProperty("label", "auto");
                hls.add(h);
                JsonObject data = new JsonObject(), result = new JsonObject();
                data.add("mp4", mp4);
                data.add("hls", hls);
                result.add("data", data);
                return ok(result, null);
            }
            case "Settings/PremiumAccountBenefit":
                return ok(seed.getAsJsonArray("benefits").deepCopy(), null);
            case "Settings/PaymentStores": {
                JsonArray a = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("stores")) {
                    JsonObject s = e.getAsJsonObject().deepCopy();
                    s.addProperty("url", base + s.get("url").getAsString());
                    s.addProperty("image", base + "files/img/store.png");
                    a.add(s);
                }
                return ok(a, null);
            }
            case "Settings/PaymentAndPackage":
                return ok(seed.getAsJsonArray("packages").deepCopy(), null);
            case "Settings/VideoStoreOption":
                return ok(seed.getAsJsonObject("videoStoreOption").deepCopy(), null);
            case "Statistics/GetStatistics":
                return ok(statistics(), null);
            default:
                return null;
        }
    }

    private static JsonObject action(User u, int typeId, String name, boolean active) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("actionType", name);
        o.addProperty("active", active);
        o.addProperty("actionTypeId", typeId);
        return o;
    }

    private JsonArray statistics() {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            int id = cat.get("id").getAsInt();
            List<Content> in = titles.stream().filter(c -> inCategory(c, id, null)).collect(Collectors.toList());
            long films = in.stream().filter(Content::isFilm).count();
            long series = in.size() - films;
            long seasons = in.stream().filter(c -> !c.isFilm()).mapToLong(c -> c.seasons.size()).sum();
            long episodes = in.stream().filter(c -> !c.isFilm()).flatMap(c -> c.seasons.stream()).mapToLong(s -> s.episodes.size()).sum();
            JsonArray info = new JsonArray();
            if (films > 0) info.add(info("أفلام", films));
            if (series > 0) info.add(info("مسلسلات", series));
            if (seasons > 0) info.add(info("مواسم", seasons));
            if (episodes > 0) info.add(info("حلقات", episodes));
            JsonObject o = new JsonObject();
            o.addProperty("title", cat.get("name").getAsString());
            o.add("statisticsInfo", info);
            a.add(o);
        }
        return a;
    }

    private static JsonObject info(String postType, long total) {
        JsonObject o = new JsonObject();
        o.addProperty("postType", postType);
        o.addProperty("total", String.valueOf(total));
        return o;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            if (path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            if (path.equals("/store")) {
                send(ex, 200, "text/html; charset=utf-8", "<html><body dir=\"rtl\">لا يباع شيء هنا.</body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = null;
            if (path.startsWith(API)) {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                byte[] body = ex.getRequestBody().readAllBytes();
                JsonObject d = new JsonObject();
                if (body.length > 0) {
                    JsonElement b = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (b.isJsonObject() && b.getAsJsonObject().has("data") && b.getAsJsonObject().get("data").isJsonObject())
                        d = b.getAsJsonObject().getAsJsonObject("data");
                }
                synchronized (this) {
                    answer = route(path.substring(API.length()), q, d, ex.getRequestHeaders().getFirst("Authorization"), base);
                }
            }
            if (answer == null) send(ex, 404, "application/json; charset=utf-8", gson.toJson(fail("Not found: " + path)).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(fail(FAILED)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** /files/img/*.png, /files/video/{videoId}/{label}.mp4, index.m3u8 and seg0.ts. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] p = path.split("/");
        if (p.length == 4 && p[2].equals("img") && p[3].endsWith(".png")) {
            send(ex, 200, "image/png", png());
            return;
        }
        if (p.length != 5 || !p[2].equals("video") || !videos.containsKey(p[3])) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (p[4].equals("index.m3u8")) {
            String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\nseg0.ts\n#EXT-X-ENDLIST\n";
            send(ex, 200, "application/vnd.apple.mpegurl", m3u8.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!p[4].equals("seg0.ts") && !p[4].endsWith(".mp4")) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = p[4].endsWith(".ts") ? "video/mp2t" : "video/mp4";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0, to = VIDEO_SIZE - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split(",")[0].trim().split("-", -1);
            try {
                if (r[0].isEmpty()) from = Math.max(0, VIDEO_SIZE - Integer.parseInt(r[1]));
                else {
                    from = Integer.parseInt(r[0]);
                    if (!r[1].isEmpty()) to = Math.min(to, Integer.parseInt(r[1]));
                }
            } catch (NumberFormatException e) {
                from = VIDEO_SIZE;
            }
            if (from >= VIDEO_SIZE || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + VIDEO_SIZE);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + VIDEO_SIZE);
        }
        byte[] part = Arrays.copyOfRange(VIDEO, from, to + 1);
        send(ex, range != null ? 206 : 200, type, part);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        ex.sendResponseHeaders(code, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 180; y++) for (int x = 0; x < 320; x++) img.setRGB(x, y, 0x3a3a3a);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String str(JsonObject d, String key) {
        JsonElement e = d.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer integer(JsonObject d, String key) {
        String s = str(d, key);
        return s == null || !s.matches("-?\\d+") ? null : Integer.valueOf(s);
    }

    private static int intOf(String s) {
        return s != null && s.matches("-?\\d+") ? Integer.parseInt(s) : -1;
    }

    private static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }
}
