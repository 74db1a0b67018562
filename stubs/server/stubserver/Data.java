// In-memory data of the stub back end (see StubServer): loaded from stubs/server/seed.json and
// changed by the router functions; reset() reloads it.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Data {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The slash form of the app's CommonUtil (message dates, LAST_UPDATED_DATE). */
    static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    private static final Pattern RELATIVE_DATE = Pattern.compile("@today([+-]\\d+)?(.*)");

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Read with asText, so a seed without defaultKey leaves "" here rather than null.
     */
    String defaultKey;
    Map<String, String> update, hotline, booking, nearby;
    List<String> dealerColumns, cityColumns;
    List<Map<String, String>> dealers, cities, customers, memberCards, virtualPoints, insurers, policies,
            claims, repairOrders, repairHistory, chargeStations, sharedStations, commentReasons, votes,
            profiles, relations, messages, bookings;
    /** Social positions by user ("me": VIN or phone): LONGITUDE, LATITUDE, SEEN (epoch millis). */
    final Map<String, Map<String, String>> positions = new HashMap<>();
    /** Live sessions: userid → dynamic key. */
    final Map<String, String> sessions = new HashMap<>();
    /** Avatar file GUID by user ("me" or VIN). */
    final Map<String, String> avatars = new HashMap<>();
    final List<Map<String, String>> smsOutbox = new ArrayList<>();
    final List<Map<String, String>> mailOutbox = new ArrayList<>();
    /**
     * Reset to 1000 by load, so the first id handed out after a load is "1001".
     */
    private int nextId;

    void load(File seedFile) throws IOException {
        JsonNode root = mapper.readTree(seedFile);
        defaultKey = root.path("defaultKey").asText();
        update = row(root.path("update"));
        hotline = row(root.path("hotline"));
        booking = row(root.path("booking"));
        nearby = row(root.path("nearby"));
        dealerColumns = names(root.path("dealerColumns"));
        cityColumns = names(root.path("cityColumns"));
        dealers = rows(root, "dealers");
        cities = rows(root, "cities");
        customers = rows(root, "customers");
        memberCards = rows(root, "memberCards");
        virtualPoints = rows(root, "virtualPoints");
        insurers = rows(root, "insurers");
        policies = rows(root, "policies");
        claims = rows(root, "claims");
        repairOrders = rows(root, "repairOrders");
        repairHistory = rows(root, "repairHistory");
        chargeStations = rows(root, "chargeStations");
        sharedStations = rows(root, "sharedStations");
        commentReasons = rows(root, "commentReasons");
        votes = rows(root, "votes");
        profiles = rows(root, "profiles");
        relations = rows(root, "relations");
        messages = rows(root, "messages");
        bookings = rows(root, "bookings");
        // A reload starts these maps and outboxes empty again, so the sessions and positions of
        // earlier calls do not survive reset().
        positions.clear();
        sessions.clear();
        avatars.clear();
        smsOutbox.clear();
        mailOutbox.clear();
        nextId = 1000;
        // Every seeded position gets this same SEEN time, so they all count as seen at load time.
        String now = String.valueOf(System.currentTimeMillis());
        for (Map<String, String> p : profiles) {
            // Profiles with no LONGITUDE get no position; the others are keyed by their VIN.
            if (!p.getOrDefault("LONGITUDE", "").isEmpty()) {
                positions.put(p.get("VIN"), row("LONGITUDE", p.get("LONGITUDE"), "LATITUDE", p.get("LATITUDE"), "SEEN", now));
            }
        }
        // This runs after nextId is reset, so the seed's messages take ids 1001, 1002, and so on
        // in seed order. A CREATED_DATE that does not parse becomes "".
        for (Map<String, String> m : messages) {
            m.put("CAR_FRIEND_MSG_ID", newId());
            m.put("DELIVERED", "0");
            m.put("CREATED_DATE", slash(m.get("CREATED_DATE")));
        }
    }

    String newId() {
        // Pre-increment, so the counter is always moved before its value is used; only load sets
        // it back.
        return String.valueOf(++nextId);
    }

    // ---- lookups

    static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        // A null or empty value matches nothing, even rows whose key is empty or absent. Otherwise
        // the first row in list order wins.
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Map<String, String> r : rows) {
            if (value.equalsIgnoreCase(r.get(key))) {
                return r;
            }
        }
        return null;
    }

    /**
     * Uses the same matching rule as find but keeps every match in list order, and gives an empty
     * list rather than null.
     */
    static List<Map<String, String>> all(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            if (value != null && !value.isEmpty() && value.equalsIgnoreCase(r.get(key))) {
                out.add(r);
            }
        }
        return out;
    }

    Map<String, String> dealer(String code) {
        return find(dealers, "DLR_CODE", code);
    }

    String dealerName(String code) {
        Map<String, String> d = dealer(code);
        // An unknown code gives "", but a dealer row without DLR_SHORT_NAME gives null.
        return d == null ? "" : d.get("DLR_SHORT_NAME");
    }

    /** The customer whose VIN or phone is given. */
    Map<String, String> customer(String vinOrPhone) {
        // The VIN is tried first, so a VIN match wins over a phone match.
        Map<String, String> c = find(customers, "VIN", vinOrPhone);
        return c != null ? c : find(customers, "PHONE", vinOrPhone);
    }

    static String userId(Map<String, String> customer) {
        // Ids are the customer number with a "U" prefix, so CUST_NO "42" gives "U42".
        return "U" + customer.get("CUST_NO");
    }

    Map<String, String> customerOfUser(String userId) {
        for (Map<String, String> c : customers) {
            // A linear scan; a null userId never equals a built id, so it gives null.
            if (userId(c).equals(userId)) {
                return c;
            }
        }
        return null;
    }

    // ---- rows and dates

    static Map<String, String> row(String... keysAndValues) {
        Map<String, String> m = new LinkedHashMap<>();
        // Takes the arguments as key/value pairs: a trailing key without a value is dropped and a
        // null value is stored as "". For example, row("A", null, "B") gives {A=""}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return m;
    }

    /** A copy holding only the given keys, "" for those the row lacks. */
    static Map<String, String> pick(Map<String, String> r, String... keys) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, r.getOrDefault(k, ""));
        }
        return m;
    }

    /** "yyyy-M-d[ H:m[:s]]" or with slashes → LocalDateTime; null when it does not parse. */
    static LocalDateTime parse(String text) {
        if (text == null) {
            return null;
        }
        // Splits on runs of non-digits, so "yyyy/M/d H:m" gives five parts and the seconds default
        // to 0. A leading non-digit makes the first part empty, which fails to parse.
        String[] p = text.trim().split("[^0-9]+");
        try {
            if (p.length < 3) {
                return null;
            }
            return LocalDateTime.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]),
                    p.length > 3 ? Integer.parseInt(p[3]) : 0, p.length > 4 ? Integer.parseInt(p[4]) : 0,
                    p.length > 5 ? Integer.parseInt(p[5]) : 0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String slash(String text) {
        LocalDateTime t = parse(text);
        // Text that does not parse becomes "", never null.
        return t == null ? "" : t.format(SLASH);
    }

    private Map<String, String> row(JsonNode node) {
        Map<String, String> m = new LinkedHashMap<>();
        // A missing or non-object node has no fields, so an absent single-row section loads as an
        // empty map.
        for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            m.put(e.getKey(), resolve(e.getValue().asText()));
        }
        return m;
    }

    private List<Map<String, String>> rows(JsonNode root, String name) {
        List<Map<String, String>> list = new ArrayList<>();
        // Iterating a missing node yields nothing, so an absent table loads as an empty list.
        for (JsonNode n : root.path(name)) {
            list.add(row(n));
        }
        return list;
    }

    private static List<String> names(JsonNode node) {
        List<String> list = new ArrayList<>();
        for (JsonNode n : node) {
            list.add(n.asText());
        }
        return list;
    }

    /** "@today+N[ rest]" → the date N days from today, followed by the rest. */
    private static String resolve(String value) {
        Matcher m = RELATIVE_DATE.matcher(value);
        // Only values that start with "@today" and match as a whole are rewritten; all others pass
        // through unchanged.
        if (!m.matches()) {
            return value;
        }
        long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
        // Uses the system default zone's date. "@today+2 08:30" gives the date two days ahead as
        // yyyy-MM-dd followed by " 08:30", and a bare "@today" gives today's date.
        return LocalDate.now().plusDays(days).format(DAY) + m.group(2);
    }
}
