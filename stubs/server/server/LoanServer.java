/*
 * Stand-in for the lender's server, which cannot be had here; written from the app's callers
 * (see SERVER.md), not from any published server. It answers every
 * index.php?m=home&c=App&a=NAME action the screens send, keeping accounts, SMS codes, the
 * verification steps, cards, loans, repayments and uploads in memory, and serves its own seed
 * content (banners, questions, news, agreements, images). The SMS gateway is a stand-in too: codes
 * are printed as "SMS to PHONE: CODE" and kept for lastCode. The reviewer's approval is approve()
 * or GET /admin/approve?user_id=ID.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class LoanServer {
    static final List<String> BANKS = Arrays.asList("中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行", "交通银行");
    static final String SERVICE_RATE = "0.05", MONTH_RATE = "0.01", CREDIT_LINE = "10000.00", SERVICE_PHONE = "400-800-1234";
    static final Set<String> USER_ACTIONS = Set.of("checkuser", "addidcard", "info2", "info3", "addCard", "cardlist",
            "delbank", "feilv", "jiekuan", "daihuan", "huan", "daihistory", "huankuan", "userinfo", "zhengxin", "cardupload");
    static final Set<String> LIST_ACTIONS = Set.of("cardlist", "daihistory", "huankuan");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final HttpServer http;
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, String>> cards = new ArrayList<>(), loans = new ArrayList<>(), repayments = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private final Random random = new Random();
    private int lastId;

    static class Upload {
        final String userId, type, name;
        final byte[] data;

        Upload(String userId, String type, String name, byte[] data) {
            this.userId = userId;
            this.type = type;
            this.name = name;
            this.data = data;
        }
    }

    /** One request: query and form fields, and the multipart file part "data" if any. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        String fileName;
        byte[] file;
    }

    private LoanServer(HttpServer http) {
        this.http = http;
        String id = newUser("13800138000", "123456");
        users.get(id).putAll(fields("name", "张三", "true_name", "张三", "card_id", "110101199001011234",
                "level", "3", "step", "5", "edu", CREDIT_LINE, "yue", CREDIT_LINE));
        cards.add(fields("id", nextId(), "user_id", id, "card", "招商银行", "cardnum", "6225880112345678", "mobile", "13800138000"));
        images.put("/img/banner1.png", png(640, 240, 0x3F7FD9));
        images.put("/img/banner2.png", png(640, 240, 0xF0923A));
        images.put("/img/banner3.png", png(640, 240, 0x4CAF6A));
        images.put("/img/head.png", png(96, 96, 0x9E9E9E));
        pages.put("/news/1.html", page("额度提升活动上线", "按时还款并补充房产证、行驶证资料的用户，可申请提升借款额度。"));
        pages.put("/news/2.html", page("还款提醒", "请在到期日前还款，逾期将影响您的信用记录。"));
        pages.put("xieyi4", page("用户服务协议", "本协议是您与本平台之间关于注册、登录及使用本平台服务的约定。"
                + "您应如实提供身份信息，妥善保管账户与密码，并对账户下的行为负责。"));
        pages.put("xieyi5", page("借款协议", "借款人按约定的期限和费率借款：服务费按借款金额的5%在放款时收取，"
                + "月费率1%，到期一次归还本金与月费。借款人应按时足额还款。"));
    }

    public static LoanServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            LoanServer server = new LoanServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- for tests ----

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The reviewer approves a user under review (level 2): level 3 with a credit line. */
    public void approve(String userId) {
        String status = review(userId);
        if (!status.equals("00000")) {
            throw new IllegalStateException("approve " + userId + ": " + status);
        }
    }

    public synchronized String userId(String phone) {
        for (Map.Entry<String, Map<String, String>> e : users.entrySet()) {
            if (e.getValue().get("phone").equals(phone)) {
                return e.getKey();
            }
        }
        return null;
    }

    public synchronized Map<String, String> user(String userId) {
        Map<String, String> u = users.get(userId);
        return u == null ? null : new LinkedHashMap<>(u);
    }

    public synchronized List<Map<String, String>> cards(String userId) {
        return copies(cards, userId);
    }

    public synchronized List<Map<String, String>> loans(String userId) {
        return copies(loans, userId);
    }

    public synchronized List<String> uploads(String userId) {
        return uploads.stream().filter(x -> x.userId.equals(userId))
                .map(x -> x.type + ":" + x.name + ":" + x.data.length).collect(Collectors.toList());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = read(ex);
            String a = r.p.getOrDefault("a", "");
            if (path.equals("/index.php") && a.equals("xieyi") && pages.containsKey("xieyi" + r.p.get("type"))) {
                send(ex, 200, "text/html; charset=utf-8", pages.get("xieyi" + r.p.get("type")).getBytes(UTF_8));
            } else if (path.equals("/index.php") && !a.equals("xieyi")) {
                String json = api(a, r);
                send(ex, json == null ? 404 : 200, "application/json; charset=utf-8",
                        (json == null ? answer("00013", null) : json).getBytes(UTF_8));
            } else if (path.equals("/admin/approve")) {
                send(ex, 200, "application/json; charset=utf-8", act(review(r.p.getOrDefault("user_id", ""))).getBytes(UTF_8));
            } else if (images.containsKey(path)) {
                send(ex, 200, "image/png", images.get(path));
            } else if (pages.containsKey(path)) {
                send(ex, 200, "text/html; charset=utf-8", pages.get(path).getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else {
            parseForm(new String(body, UTF_8), r.p);
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
                    URLDecoder.decode(i < 0 ? "" : kv.substring(i + 1), UTF_8));
        }
    }

    /** Fields go into r.p; the file part named "data" into r.fileName / r.file. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String s = new String(body, ISO_8859_1), sep = "--" + boundary; // one char per byte
        int at = s.indexOf(sep);
        while (at >= 0 && !s.startsWith("--", at + sep.length())) {
            int headEnd = s.indexOf("\r\n\r\n", at);
            int next = headEnd < 0 ? -1 : s.indexOf("\r\n" + sep, headEnd);
            if (next < 0) {
                break;
            }
            String head = new String(s.substring(at, headEnd).getBytes(ISO_8859_1), UTF_8);
            String name = attr(head, "name"), file = attr(head, "filename");
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, next);
            if (file != null && "data".equals(name)) {
                r.fileName = file.substring(file.lastIndexOf('/') + 1);
                r.file = value;
            } else if (name != null && file == null) {
                r.p.put(name, new String(value, UTF_8));
            }
            at = next + 2;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- the actions ----

    /** The JSON answer to index.php?a=NAME, or null for an unknown action. */
    private synchronized String api(String a, Req r) {
        Map<String, String> p = r.p;
        String uid = p.getOrDefault("user_id", "");
        Map<String, String> u = users.get(uid);
        if (USER_ACTIONS.contains(a) && u == null) {
            return LIST_ACTIONS.contains(a) ? answer("00002", List.of()) : act("00002");
        }
        switch (a) {
            case "getcode": {
                String phone = p.getOrDefault("phone", "");
                boolean known = userId(phone) != null;
                if ("1".equals(p.get("type")) && known) {
                    return act("00006");
                }
                if ("2".equals(p.get("type")) && !known) {
                    return act("00007");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return act("00000");
            }
            case "register": {
                String phone = p.getOrDefault("phone", "");
                if (userId(phone) != null) {
                    return act("00006");
                }
                if (!codeOk(phone, p.get("code"))) {
                    return act("00011");
                }
                return act("00000", "user_id", newUser(phone, p.getOrDefault("pwd", "")));
            }
            case "login": {
                String id = userId(p.getOrDefault("phone", ""));
                if (id == null) {
                    return act("00007");
                }
                return users.get(id).get("pwd").equals(p.get("pwd")) ? act("00000", "user_id", id) : act("00008");
            }
            case "forgetpwd": {
                String phone = p.getOrDefault("mobile", ""), id = userId(phone);
                if (id == null) {
                    return act("00007");
                }
                if (!codeOk(phone, p.get("code"))) {
                    return act("00011");
                }
                users.get(id).put("pwd", p.getOrDefault("pwd", ""));
                return act("00000");
            }
            case "checkuser":
                return act("00000", "level", u.get("level"), "step", u.get("step"));
            case "addidcard": {
                String name = p.getOrDefault("true_name", "").trim(), idNo = p.getOrDefault("card_id", "").trim().toUpperCase();
                if (name.isEmpty() || !idNo.matches("\\d{17}[\\dX]|\\d{15}")) {
                    return act("00017");
                }
                for (Map<String, String> other : users.values()) {
                    if (other != u && idNo.equals(other.get("card_id"))) {
                        return act("00003");
                    }
                }
                u.putAll(fields("true_name", name, "name", name, "card_id", idNo));
                nextStep(u, "1");
                return act("00000");
            }
            case "info2":
                if (!p.getOrDefault("email", "").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    return act("00012");
                }
                u.putAll(fields("email", p.get("email"), "address", p.get("address"), "xueli", p.get("xueli"), "marry", p.get("marry")));
                nextStep(u, "2");
                return act("00000");
            case "info3":
                u.putAll(fields("company_name", p.get("name"), "company_address", p.get("address"), "company_phone", p.get("phone"),
                        "jijin", p.get("jijin"), "baoxian", p.get("baoxian"), "bx_name", p.get("bx_name")));
                nextStep(u, "3");
                return act("00000");
            case "addCard": {
                String bank = p.getOrDefault("bank_id", ""), number = p.getOrDefault("card_id", "");
                if (!BANKS.contains(bank)) {
                    return act("00019");
                }
                if (cards.stream().anyMatch(c -> c.get("cardnum").equals(number))) {
                    return act("00004");
                }
                cards.add(fields("id", nextId(), "user_id", uid, "card", bank, "cardnum", number, "mobile", p.get("mobile")));
                if ("1".equals(p.get("type")) && nextStep(u, "4")) {
                    u.put("level", "2"); // under review
                }
                return act("00000");
            }
            case "cardlist":
                return answer("00000", cards.stream().filter(c -> c.get("user_id").equals(uid))
                        .map(c -> fields("id", c.get("id"), "card", c.get("card"), "cardnum", c.get("cardnum")))
                        .collect(Collectors.toList()));
            case "delbank":
                return cards.removeIf(c -> c.get("user_id").equals(uid) && c.get("id").equals(p.get("card_id")))
                        ? act("00000") : act("00013");
            case "feilv":
                return act("00000", "servicefei", SERVICE_RATE, "yuefei", MONTH_RATE, "yue", u.get("yue"));
            case "jiekuan": {
                int months = Arrays.asList("1", "2", "3").indexOf(p.get("type"));
                BigDecimal money = decimal(p.get("money"));
                if (months < 0 || money == null || money.signum() <= 0) {
                    return act("00013");
                }
                if (money.compareTo(new BigDecimal(u.get("yue"))) > 0) {
                    return act("00016");
                }
                months = new int[] {3, 6, 12}[months];
                LocalDateTime now = LocalDateTime.now();
                loans.add(fields("id", nextId(), "user_id", uid, "money", format(money), "months", String.valueOf(months),
                        "card_id", p.get("card_id"), "create_time", TIME.format(now), "time", DAY.format(now.plusMonths(months)),
                        "paid", "0"));
                u.put("yue", format(new BigDecimal(u.get("yue")).subtract(money)));
                return act("00000");
            }
            case "daihuan": {
                Map<String, String> loan = loans.stream().filter(l -> l.get("user_id").equals(uid) && l.get("paid").equals("0"))
                        .findFirst().orElse(null);
                return loan == null ? act("00013")
                        : act("00000", "money", amountDue(loan), "jiekuan_id", loan.get("id"), "time", loan.get("time"));
            }
            case "huan": {
                Map<String, String> loan = loans.stream().filter(l -> l.get("user_id").equals(uid) && l.get("paid").equals("0")
                        && l.get("id").equals(p.get("jiekuan_id"))).findFirst().orElse(null);
                if (loan == null) {
                    return act("00013");
                }
                loan.put("paid", "1");
                u.put("yue", format(new BigDecimal(u.get("yue")).add(new BigDecimal(loan.get("money")))));
                repayments.add(fields("user_id", uid, "jiekuan_id", loan.get("id"), "money", amountDue(loan),
                        "card_id", p.get("card_id"), "create_time", TIME.format(LocalDateTime.now())));
                return act("00000");
            }
            case "daihistory":
                return paged(moneyAndTime(loans, uid), p);
            case "huankuan":
                return paged(moneyAndTime(repayments, uid), p);
            case "userinfo":
                return act("00000", "name", u.get("name"), "mobile", u.get("phone"), "headimage", url() + "/img/head.png",
                        "yue", u.get("yue"), "edu", u.get("edu"));
            case "zhengxin":
                u.putAll(fields("zx_name", p.get("zx_name"), "zx_pwd", p.get("zx_pwd")));
                return act("00000");
            case "cardupload":
                if (r.file == null || r.file.length == 0) {
                    return act("00014");
                }
                uploads.add(new Upload(uid, p.get("type"), r.fileName, r.file));
                return act("00000");
            case "bannerlist": {
                List<Map<String, String>> image = new ArrayList<>();
                for (int i = 1; i <= 3; i++) {
                    image.add(fields("url", url() + "/img/banner" + i + ".png"));
                }
                return answer("00000", Map.of("image", image));
            }
            case "questionlist":
                return answer("00000", List.of(
                        fields("title", "申请借款需要什么条件？", "detail", "年满18周岁的中国大陆居民，完成实名认证、个人信息、单位信息和银行卡绑定，审核通过后即可借款。"),
                        fields("title", "借款费用怎么算？", "detail", "放款时收取借款金额5%的服务费，另按月收取借款金额1%的费用，到期与本金一并归还。"),
                        fields("title", "如何提升借款额度？", "detail", "在个人中心的提升额度中补充征信、房产证或行驶证资料，并保持按时还款。")));
            case "mobile":
                return act("00000", "mobile", SERVICE_PHONE);
            case "newslist":
                return answer("00000", List.of(
                        fields("title", "额度提升活动上线", "create_time", "2024-06-01 10:00:00", "detail", url() + "/news/1.html"),
                        fields("title", "还款提醒", "create_time", "2024-05-15 09:30:00", "detail", url() + "/news/2.html")));
            default:
                return null;
        }
    }

    private synchronized String review(String userId) {
        Map<String, String> u = users.get(userId);
        if (u == null) {
            return "00002";
        }
        if (!"2".equals(u.get("level"))) {
            return "00013";
        }
        u.putAll(fields("level", "3", "edu", CREDIT_LINE, "yue", CREDIT_LINE));
        return "00000";
    }

    // ---- helpers ----

    private String newUser(String phone, String pwd) {
        String id = nextId();
        users.put(id, fields("phone", phone, "pwd", pwd, "name", phone, "level", "1", "step", "1", "yue", "0.00", "edu", "0.00"));
        return id;
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private boolean codeOk(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    /** Moves the user one verification step on if at step {@code from}. */
    private static boolean nextStep(Map<String, String> u, String from) {
        if (!from.equals(u.get("step"))) {
            return false;
        }
        u.put("step", String.valueOf(Integer.parseInt(from) + 1));
        return true;
    }

    /** Principal plus the monthly fee for each month of the loan. */
    private static String amountDue(Map<String, String> loan) {
        BigDecimal principal = new BigDecimal(loan.get("money"));
        return format(principal.add(principal.multiply(new BigDecimal(MONTH_RATE)).multiply(new BigDecimal(loan.get("months")))));
    }

    private static List<Map<String, String>> moneyAndTime(List<Map<String, String>> rows, String userId) {
        return rows.stream().filter(x -> x.get("user_id").equals(userId))
                .map(x -> fields("money", x.get("money"), "create_time", x.get("create_time"))).collect(Collectors.toList());
    }

    /** A list answer; with page (from 1) and epage (rows a page) only that page, and total_pages. */
    private static String paged(List<Map<String, String>> rows, Map<String, String> p) {
        if (!p.containsKey("page") || !p.containsKey("epage")) {
            return answer("00000", rows);
        }
        int epage = Math.max(1, Integer.parseInt(p.get("epage")));
        int from = (Math.max(1, Integer.parseInt(p.get("page"))) - 1) * epage;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "00000");
        m.put("data", rows.subList(Math.min(from, rows.size()), Math.min(from + epage, rows.size())));
        m.put("total_pages", (rows.size() + epage - 1) / epage);
        return JSON.toJSONString(m);
    }

    private static List<Map<String, String>> copies(List<Map<String, String>> rows, String userId) {
        return rows.stream().filter(x -> x.get("user_id").equals(userId)).map(LinkedHashMap::new).collect(Collectors.toList());
    }

    private static Map<String, String> fields(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    /** An action's answer: data holds the status again plus the values. */
    private static String act(String status, String... kv) {
        Map<String, String> data = fields(kv);
        Map<String, String> m = fields("status", status);
        m.putAll(data);
        return answer(status, m);
    }

    private static String answer(String status, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("data", data);
        return JSON.toJSONString(m);
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String format(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
    }

    /** A solid-colour RGB PNG, written byte by byte. */
    private static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[(1 + 3 * w) * h]; // each row: filter 0, then pixels
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (1 + 3 * w) + 1 + 3 * x;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] z = new byte[raw.length + 64];
        z = Arrays.copyOf(z, deflater.deflate(z));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
