// Stand-in content server for the tests and the start command (see stubs/README.md). It answers,
// over https on 127.0.0.1, every address the app's code calls at its content hosts and at the two
// outside services (prayer timetable, city search), computing each answer from the JSON files and
// images of a data folder and from the request. Plain JDK, no dependencies.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ContentServer {
    /** Items per page for the lists paged by sno / article_id. */
    static final int PAGE_SIZE = 10;
    static final Set<String> HOSTS = Set.of("api.example", "content.example", "content-server.example",
            "quran-api.example", "calendar-data.example", "app-backend.example", "urdu-names.example",
            "api.aladhan.com", "islamicfinder.org");
    private static final String K = "/kashkol/apis/kashkol_";
    private static final List<String> ARTICLE_LIST = List.of("sno", "title", "image", "published_date");
    private static final List<String> ARTICLE = List.of("content", "sno", "title", "image", "published_date");

    private final Path data;
    private final HttpsServer server;
    private final ExecutorService pool;
    /** Posted by the app; shown after the data folder's posts / subscriptions. */
    private final List<Map<String, Object>> postedPosts = new ArrayList<>();
    private final List<Map<String, Object>> postedSubscriptions = new ArrayList<>();

    private ContentServer(Path data, HttpsServer server, ExecutorService pool) {
        this.data = data;
        this.server = server;
        this.pool = pool;
    }

    public static ContentServer start(Path dataDir) throws Exception {
        int port = Integer.getInteger("stub.port", 443);
        String keystore = System.getProperty("stub.keystore", "target/stub-keys/server.p12");
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(keystore))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        ContentServer cs = new ContentServer(dataDir, https, pool);
        https.createContext("/", cs::handle);
        https.setExecutor(pool);
        https.start();
        return cs;
    }

    /** The port listened on (useful with -Dstub.port=0). */
    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ContentServer cs = start(Path.of(args[0]));
        System.out.println("content server on 127.0.0.1:" + cs.port() + " serving " + args[0]);
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private record Reply(int status, String type, byte[] body) {}

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)));
            }
            r = HOSTS.contains(host) ? route(host, ex.getRequestURI().getRawPath(), q) : null;
            if (r == null) r = text(404, "not found");
        } catch (NoSuchFileException e) {
            r = text(404, "no data file " + data.relativize(Path.of(e.getFile())));
        } catch (IllegalArgumentException | DateTimeException | NullPointerException e) {
            r = text(400, "bad request: " + e);
        } catch (Exception e) {
            r = text(500, "server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int status, String s) {
        return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** {"data": value} */
    private static Reply data(Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", value);
        return json(200, m);
    }

    /** Parses a query / form body. Percent-escapes and raw bytes (read as ISO-8859-1) are UTF-8. */
    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            m.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+') {
                b.write(' ');
            } else if (c < 0x100) {
                b.write(c);
            } else {
                b.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    // ---- data access ----

    private Object read(String file) throws IOException {
        return Json.parse(Files.readString(data.resolve(file), StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String file) throws IOException {
        return new ArrayList<>((List<Map<String, Object>>) read(file));
    }

    private static String str(Object v) {
        return v == null ? "" : v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString();
    }

    private static long num(Object v, long fallback) {
        try {
            return new BigDecimal(str(v).trim()).longValue();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> items, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> it : items) if (p.test(it)) out.add(it);
        return out;
    }

    private static List<Map<String, Object>> project(List<Map<String, Object>> items, List<String> keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> it : items) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : keys) m.put(k, it.getOrDefault(k, ""));
            out.add(m);
        }
        return out;
    }

    /** sno -1 (or none): newest PAGE_SIZE items; else the items below that sno; newest first. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> items, String key, String sno) {
        long before = num(sno, -1);
        List<Map<String, Object>> l = filter(items, it -> before < 0 || num(it.get(key), 0) < before);
        l.sort(Comparator.comparingLong((Map<String, Object> it) -> num(it.get(key), 0)).reversed());
        return l.subList(0, Math.min(PAGE_SIZE, l.size()));
    }

    /** [{subdata:[...]}], one group per category in order of first appearance. */
    private static List<Object> groups(List<Map<String, Object>> items) {
        Map<String, List<Object>> byCat = new LinkedHashMap<>();
        for (Map<String, Object> it : items) byCat.computeIfAbsent(str(it.get("category")), c -> new ArrayList<>()).add(it);
        List<Object> out = new ArrayList<>();
        for (List<Object> g : byCat.values()) out.add(Map.of("subdata", g));
        return out;
    }

    private static boolean contains(Object field, String keyword) {
        return str(field).toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    // ---- endpoints ----

    private Reply route(String host, String path, Map<String, String> q) throws IOException {
        String sno = q.getOrDefault("sno", "-1");
        switch (host + path) {
            case "app-backend.example/data/app_version.json":
                return json(200, read("app_version.json"));
            case "calendar-data.example/events/event.json":
                return data(read("event.json"));
            case "api.aladhan.com/v1/calendar":
                return json(200, PrayerCalc.calendar(q));
            case "islamicfinder.org/world/global-search": {
                String kw = q.getOrDefault("keyword", "").trim();
                return json(200, kw.isEmpty() ? List.of() : filter(list("cities.json"),
                        c -> contains(c.get("title"), kw) || contains(c.get("cityDetail"), kw)));
            }
            case "api.example/apis/log.php":
                return text(200, "logged " + q.getOrDefault("activity", "") + ": " + q.getOrDefault("error", ""));
            case "content.example" + K + "mazmoonList.php":
                return data(project(page(list("articles.json"), "sno", sno), ARTICLE_LIST));
            case "content.example" + K + "mazmoonDetailWithArg.php": {
                List<Map<String, Object>> a = filter(list("articles.json"), it -> str(it.get("sno")).equals(sno));
                return a.isEmpty() ? json(404, Map.of("data", Map.of())) : data(project(a, ARTICLE).get(0));
            }
            case "content-server.example" + K + "mazmoon_search.php": {
                String kw = q.getOrDefault("keyword", "").trim();
                List<Map<String, Object>> a = kw.isEmpty() ? new ArrayList<>() : filter(list("articles.json"),
                        it -> contains(it.get("title"), kw) || contains(it.get("content"), kw));
                return data(project(sorted(a), ARTICLE_LIST));
            }
            case "api.example/apis/daily_notification_list.php":
                return data(page(list("news.json"), "sno", sno));
            case "content.example/apis/news_detail.php":
                return data(filter(list("news.json"), it -> str(it.get("sno")).equals(sno)));
            case "api.example" + K + "public_post.php":
                if ("true".equals(q.get("refresh"))) // pull-to-refresh: the posts newer than sno
                    return data(page(filter(posts(), it -> num(it.get("article_id"), 0) > num(sno, -1)), "article_id", "-1"));
                return data(page(posts(), "article_id", sno));
            case "api.example" + K + "public_post_insert.php":
                return insertPost(q);
            case "content.example" + K + "azkaar.php":
                return data(groups(list("azkaar.json")));
            case "content.example/apis/getDua.php":
                return data(groups(list("dua.json")));
            case "content.example/apis/chahal.php":
                return data(groups(list("chahal.json")));
            case "content.example/apis/manajaat.php":
                return data(groups(list("manajaat.json")));
            case "content.example/apis/khutba.php":
                return data(groups(list("khutba.json")));
            case "api.example" + K + "getManzil.php": {
                String type = q.getOrDefault("type", "1");
                return data(filter(list("manzil.json"), it -> str(it.get("type")).equals(type)));
            }
            case "urdu-names.example/api/kidsname.php": {
                String cat = q.getOrDefault("cat", ""), letter = q.getOrDefault("name", "").trim();
                return data(page(filter(list("kidsnames.json"), it -> (cat.isEmpty() || str(it.get("cat")).equals(cat))
                        && str(it.get("name")).startsWith(letter)), "sno", sno));
            }
            case "content.example/app/apis/app_getZakatQA.php":
                return data(list("zakat_qa.json"));
            case "content.example/app/video.json":
                return data(list("videos.json"));
            case "api.example/apis/getSurah.php":
                return data(list("surahs.json"));
            case "api.example/apis/getHazabulAzam_New.php":
                return data(list("hizb.json"));
            case "api.example/apis/tafseer_surah_list.php":
                return data(list("tafseer_surahs.json"));
            case "api.example" + K + "tafseer_full_quraan.php":
                return data(list("tafseer_full.json"));
            case "api.example" + K + "tafseer_surah.php": {
                String surah = q.getOrDefault("surah_no", "");
                return data(filter(list("tafseer_full.json"), it -> str(it.get("SurahNumber")).equals(surah)));
            }
            case "content.example/apis/quraan_getParaList.php":
            case "content.example" + K + "quraan_getParaList.php":
                return data(list("para_list.json"));
            case "api.example/apis/quraan_getPara.php":
                return data(byPara(list("para_text.json"), q));
            case "quran-api.example" + K + "quraan_pdf.php":
                return data(byPara(pdfPages("pdf"), q));
            case "quran-api.example" + K + "quraan_pdf15line.php":
                return data(byPara(pdfPages("pdf15line"), q));
            case "quran-api.example" + K + "quraan_pdf13line.php":
                return data(byPara(pdfPages("pdf13line"), q));
            case "content.example" + K + "isSubscribed.php":
                return subscription(q.getOrDefault("advertisingId", ""));
            case "content.example" + K + "subscription.php":
                return subscribe(q);
            case "api.example/apis/daily_ayat.php": {
                List<Map<String, Object>> ayat = list("daily_ayat.json");
                return data(ayat.isEmpty() ? List.of() : List.of(ayat.get(LocalDate.now().getDayOfYear() % ayat.size())));
            }
            case "api.example/apis/selective_hadees.php":
                return data(list("hadees.json"));
            case "api.example/apis/quraan_png.php": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> it : list("quraan_png.json")) {
                    out.add(Map.of("block", Base64.getEncoder().encodeToString(Files.readAllBytes(www(str(it.get("file"))))),
                            "blockid", str(it.get("blockid"))));
                }
                return data(out);
            }
            default:
                return files(host, path);
        }
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> items) {
        items.sort(Comparator.comparingLong((Map<String, Object> it) -> num(it.get("sno"), 0)).reversed());
        return items;
    }

    private static List<Map<String, Object>> byPara(List<Map<String, Object>> items, Map<String, String> q) {
        String para = q.getOrDefault("parano", "");
        return filter(items, it -> str(it.get("para_no")).equals(para));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> pdfPages(String layout) throws IOException {
        return new ArrayList<>((List<Map<String, Object>>) ((Map<String, Object>) read("pdf_pages.json")).get(layout));
    }

    /** Yearly calendar files (api.example/<name>.json) and images (any content host, under data/www). */
    private Reply files(String host, String path) throws IOException {
        if (host.equals("api.example") && path.matches("/[A-Za-z0-9_.-]+\\.json")) {
            return new Reply(200, "application/json; charset=utf-8", Files.readAllBytes(data.resolve("calendar" + path)));
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
                "webp", "image/webp").get(ext);
        if (type == null) return null;
        return new Reply(200, type, Files.readAllBytes(www(decode(path))));
    }

    private Path www(String path) {
        Path root = data.resolve("www").normalize();
        Path p = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!p.startsWith(root)) throw new IllegalArgumentException("outside the data folder: " + path);
        return p;
    }

    private List<Map<String, Object>> posts() throws IOException {
        List<Map<String, Object>> all = list("posts.json");
        synchronized (postedPosts) {
            all.addAll(postedPosts);
        }
        return all;
    }

    private Reply insertPost(Map<String, String> f) throws IOException {
        String name = f.getOrDefault("user_name", "").trim(), article = f.getOrDefault("article", "").trim();
        if (name.isEmpty() || article.isEmpty()) return text(200, "Name and post are required.");
        synchronized (postedPosts) {
            long id = 0;
            for (Map<String, Object> p : posts()) id = Math.max(id, num(p.get("article_id"), 0));
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("article_id", String.valueOf(id + 1));
            post.put("content", article);
            post.put("name", name);
            post.put("submitted_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            post.put("view_count", "0");
            postedPosts.add(post);
            return text(200, "Thank you " + name + ", your post " + (id + 1) + " has been received.");
        }
    }

    private Reply subscription(String adId) throws IOException {
        List<Map<String, Object>> all = list("subscriptions.json");
        synchronized (postedSubscriptions) {
            all.addAll(postedSubscriptions);
        }
        Map<String, Object> last = null;
        for (Map<String, Object> s : all) if (!adId.isEmpty() && str(s.get("advertisingId")).equals(adId)) last = s;
        if (last == null) return data(List.of());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isSubscribed", str(last.get("isSubscribed")));
        out.put("subsTime", str(last.get("subsTime")));
        return data(List.of(out));
    }

    private Reply subscribe(Map<String, String> f) {
        String adId = f.getOrDefault("advertisingId", "");
        if (adId.isEmpty()) return text(200, "advertisingId missing, subscription not saved");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("advertisingId", adId);
        // The stand-in can't verify a purchase with the store, so a posted one is kept but never
        // counts as subscribed; only the data folder (a test's own file) can say "1".
        s.put("isSubscribed", "0");
        s.put("subsTime", f.getOrDefault("subsTime", ""));
        s.put("subsToken", f.getOrDefault("subsToken", ""));
        s.put("subsOrderId", f.getOrDefault("subsOrderId", ""));
        synchronized (postedSubscriptions) {
            postedSubscriptions.add(s);
        }
        return text(200, "Subscription saved for " + adId);
    }
}
