// The router functions of the stub back end (see StubServer): one map from function code to
// handler, each answer computed from Data and the request.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubserver.Data.all;
import static stubserver.Data.find;
import static stubserver.Data.pick;
import static stubserver.Data.row;

final class Router {

    static final String OK = "20010000";
    static final String REFUSED = "20010999";
    static final String LOGIN_REFUSED = "20010009";
    static final String LOGIN_UNKNOWN = "20010001";

    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A function: whether it needs a live session (envelope "1003" without one), and its handler. */
    static final class Fn {
        final boolean login;
        final Function<Req, Object> handler;

        Fn(boolean login, Function<Req, Object> handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    /** A business refusal: body error code and message, result "". */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refusal(String code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    /** The request's parameters (numbers or strings) and the session's customer, if any. */
    static final class Req {
        final JsonNode params;
        final Map<String, String> sessionCustomer;

        Req(JsonNode params, Map<String, String> sessionCustomer) {
            this.params = params;
            this.sessionCustomer = sessionCustomer;
        }

        String s(String key) {
            JsonNode n = params == null ? null : params.get(key);
            if (n == null || n.isNull()) {
                return "";
            }
            return n.isValueNode() ? n.asText().trim() : n.toString();
        }

        /** A social user ("me": VIN or phone). */
        String id(String key) {
            return s(key).toUpperCase(Locale.ROOT);
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
    }

    private final Data data;
    private final Map<String, Fn> functions = new HashMap<>();

    Router(Data data) {
        this.data = data;
        fn("20011001", false, this::login);
        fn("20010012", true, this::accountInfo);
        fn("20010013", false, this::updatePhone);
        fn("20010084", false, this::updateReceiverPhone);
        fn("20010085", false, this::updateEmail);
        fn("20010077", false, this::sendSms);
        fn("20010014", true, this::memberInfo);
        fn("20010002", true, this::bookingList);
        fn("20010027", true, this::bookingSubmit);
        fn("20010028", true, this::bookingCancel);
        fn("20010005", true, this::bookingSlots);
        fn("20010016", false, this::repairHistory);
        fn("20010017", true, this::repairProgress);
        fn("20010018", true, this::claims);
        fn("20010022", true, this::policies);
        fn("20010009", false, this::dealers);
        fn("20010051", false, this::cities);
        fn("20010024", false, this::officialStations);
        fn("20011003", false, this::sharedStations);
        fn("20011004", false, this::shareStation);
        fn("20011005", false, this::vote);
        fn("20011006", false, this::voteReasons);
        fn("20011010", false, this::nearby);
        fn("20011011", false, this::saveProfile);
        fn("20011012", false, this::profile);
        fn("20011013", false, this::addRelation);
        fn("20011014", false, this::deleteRelation);
        fn("20011015", false, this::relations);
        fn("20011009", false, this::sendMessage);
        fn("20011008", false, this::newMessages);
        fn("20011017", false, this::conversations);
        fn("20010088", false, this::setAvatar);
        fn("20011016", false, this::setAvatar);
        fn("20010089", false, this::avatarUrl);
        fn("20010090", false, this::rescueLines);
    }

    private void fn(String code, boolean login, Function<Req, Object> handler) {
        functions.put(code, new Fn(login, handler));
    }

    Fn function(String code) {
        return functions.get(code);
    }

    private static Refusal refuse(String message) {
        return new Refusal(REFUSED, message);
    }

    /** A list, or "" for none. */
    private static Object list(List<?> rows) {
        return rows.isEmpty() ? "" : rows;
    }

    private static <T> List<T> page(List<T> rows, int size, int page) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static boolean mobile(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    // ---- account

    private Object login(Req r) {
        String login = r.s("LOGIN");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> c : data.customers) {
            for (String key : new String[] {"VIN", "IC_CARD_NO", "CAR_LICENSE_NO"}) {
                if (!login.isEmpty() && login.equalsIgnoreCase(c.get(key)) && !found.contains(c)) {
                    found.add(c);
                }
            }
        }
        if (found.isEmpty()) {
            throw new Refusal(LOGIN_UNKNOWN, "VIN/会员卡号/车牌号码不存在");
        }
        if (found.size() > 1) {
            throw new Refusal(LOGIN_REFUSED, "匹配到多辆车，请输入完整的VIN");
        }
        Map<String, String> c = found.get(0);
        if (!"1".equals(c.get("IS_ENABLE"))) {
            throw new Refusal(LOGIN_REFUSED, "该车辆的账户已停用，请联系专营店");
        }
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        String dynamicKey = Base64.getEncoder().encodeToString(key);
        String userId = Data.userId(c);
        data.sessions.put(userId, dynamicKey);
        Map<String, String> m = customerRecord(c);
        m.put("userid", userId);
        m.put("usernickname", nickname(c.get("VIN")));
        m.put("dynamickey", dynamicKey);
        return m;
    }

    /** The customer and vehicle record, with the dealers' names. */
    private Map<String, String> customerRecord(Map<String, String> c) {
        Map<String, String> m = new LinkedHashMap<>(c);
        m.put("CAR_LICENSE", c.get("CAR_LICENSE_NO"));
        m.put("SALE_DLR_NAME", data.dealerName(c.get("SALE_DLR_CODE")));
        m.put("MEMBER_DLR_NAME", data.dealerName(c.get("MEMBER_DLR_CODE")));
        return m;
    }

    /** The VIN param, else the session's. */
    private static String vin(Req r) {
        String vin = r.s("VIN");
        return vin.isEmpty() && r.sessionCustomer != null ? r.sessionCustomer.get("VIN") : vin;
    }

    private Object accountInfo(Req r) {
        Map<String, String> c = data.customer(vin(r));
        if (c == null) {
            throw refuse("未找到该车辆的客户信息");
        }
        return List.of(customerRecord(c));
    }

    private Object updatePhone(Req r) {
        Map<String, String> c = find(data.customers, "CUST_NO", r.s("CUST_NO"));
        if (c == null) {
            throw refuse("客户不存在");
        }
        if (!mobile(r.s("PHONE"))) {
            throw refuse("请输入正确的11位手机号码");
        }
        c.put("PHONE", r.s("PHONE"));
        return "";
    }

    private Object updateReceiverPhone(Req r) {
        Map<String, String> c = find(data.customers, "CUST_NO", r.s("USE_CUST_NO"));
        if (c == null) {
            throw refuse("客户不存在");
        }
        if (!mobile(r.s("USE_PHONE"))) {
            throw refuse("请输入正确的11位手机号码");
        }
        c.put("USE_PHONE", r.s("USE_PHONE"));
        return "";
    }

    private Object updateEmail(Req r) {
        Map<String, String> c = find(data.customers, "CUST_NO", r.s("CUST_NO"));
        if (c == null) {
            c = data.customer(vin(r));
        }
        if (c == null) {
            throw refuse("客户不存在");
        }
        String email = r.s("EMAIL");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw refuse("请输入正确的邮箱地址");
        }
        c.put("EMAIL", email);
        data.mailOutbox.add(row("EMAIL", email, "CUST_NO", c.get("CUST_NO"), "SUBJECT", "邮箱验证",
                "CONTENT", c.get("CUST_NAME") + "，您好：您的联系邮箱已更新为 " + email + "，请确认。",
                "TIME", LocalDateTime.now().format(Data.SLASH)));
        return "";
    }

    private Object sendSms(Req r) {
        String phone = r.s("PHONE");
        if (!mobile(phone)) {
            throw refuse("请输入正确的11位手机号码");
        }
        if (r.s("SMS").isEmpty()) {
            throw refuse("短信内容为空");
        }
        data.smsOutbox.add(row("PHONE", phone, "SMS", r.s("SMS"), "TIME", LocalDateTime.now().format(Data.SLASH)));
        return "";
    }

    private Object memberInfo(Req r) {
        String cardNo = r.s("IC_CARD_NO");
        if (cardNo.isEmpty() && r.sessionCustomer != null) {
            cardNo = r.sessionCustomer.get("IC_CARD_NO");
        }
        Map<String, String> card = find(data.memberCards, "IC_CARD_NO", cardNo);
        List<Map<String, String>> virtual = new ArrayList<>();
        for (Map<String, String> v : all(data.virtualPoints, "IC_CARD_NO", cardNo)) {
            virtual.add(pick(v, "INVENTED_POIOT", "S_TYPE_NAME", "END_DATE"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Member", card == null ? "" : List.of(pick(card, "IC_CARD_NO", "CARD_DEGREE_NAME", "END_DATE")));
        m.put("Point", card == null ? "" : List.of(pick(card, "PV_CAN_USE_POINT", "DLR_CAN_USE_POINT", "MEMBER_CARD_BALANCE")));
        m.put("VirtualPoint", list(virtual));
        return m;
    }

    // ---- bookings

    private static final String[] BOOKING_KEYS = {"REPAIR_BOOKING_ID", "RESERVE_ORDER_CODE", "VIN", "BOOKING_TYPE",
        "DLR_CODE", "DLR_NAME", "SE_HOT_LINE", "RESERVE_MAN", "RESERVE_TEL", "CAR_NO", "FAULT_DESC", "PRE_COME_DATE",
        "CONFIRM_STATUE"};

    private Object bookingList(Req r) {
        String vin = vin(r);
        String type = String.valueOf(r.i("BOOKING_TYPE", 0));
        int lastId = r.i("LAST_ID", 0);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> b : data.bookings) {
            int id = Integer.parseInt(b.get("REPAIR_BOOKING_ID"));
            if (vin.equalsIgnoreCase(b.get("VIN")) && type.equals(b.get("BOOKING_TYPE")) && (lastId <= 0 || id < lastId)) {
                rows.add(pick(b, BOOKING_KEYS));
            }
        }
        rows.sort(Comparator.comparing((Map<String, String> b) -> Integer.parseInt(b.get("REPAIR_BOOKING_ID"))).reversed());
        return list(page(rows, r.i("PAGE_SIZE", 20), lastId > 0 ? 1 : r.i("CURRENT_PAGE", 1)));
    }

    private Object bookingSubmit(Req r) {
        Map<String, String> c = data.customer(vin(r));
        if (c == null) {
            throw refuse("未找到该车辆的客户信息");
        }
        Map<String, String> dealer = data.dealer(r.s("DLR_CODE"));
        if (dealer == null) {
            throw refuse("请选择有效的专营店");
        }
        int type = r.i("BOOKING_TYPE", 0);
        if (type != 1 && type != 2) {
            throw refuse("预约类型错误");
        }
        if (r.s("RESERVE_MAN").isEmpty() || r.s("RESERVE_TEL").isEmpty()) {
            throw refuse("请填写预约人和联系电话");
        }
        LocalDateTime at = Data.parse(r.s("PRE_COME_DATE"));
        if (at == null) {
            throw refuse("预约时间格式错误");
        }
        String begin = at.toLocalTime().format(HM);
        Map<String, String> slot = find(slots(dealer, at.toLocalDate()), "BEGINTIME", begin);
        if (slot == null) {
            throw refuse("所选时间不在专营店的预约时段内");
        }
        if (!"1".equals(slot.get("PREFLAG"))) {
            throw refuse("所选时段已约满或已过期，请选择其他时段");
        }
        String id = data.newId();
        String code = (type == 1 ? "BY" : "WX") + at.toLocalDate().format(DateTimeFormatter.BASIC_ISO_DATE) + id;
        String carNo = r.s("CAR_NO").isEmpty() ? c.get("CAR_LICENSE_NO") : r.s("CAR_NO");
        data.bookings.add(row("REPAIR_BOOKING_ID", id, "RESERVE_ORDER_CODE", code, "VIN", c.get("VIN"),
                "BOOKING_TYPE", String.valueOf(type), "DLR_CODE", dealer.get("DLR_CODE"), "DLR_NAME", dealer.get("DLR_SHORT_NAME"),
                "SE_HOT_LINE", dealer.get("SE_HOT_LINE"), "RESERVE_MAN", r.s("RESERVE_MAN"), "RESERVE_TEL", r.s("RESERVE_TEL"),
                "CAR_NO", carNo, "FAULT_DESC", r.s("FAULT_DESC"), "PRE_COME_DATE", at.format(Data.MINUTE), "CONFIRM_STATUE", "0"));
        return row("REPAIR_BOOKING_ID", id, "RESERVE_ORDER_CODE", code);
    }

    private Object bookingCancel(Req r) {
        Map<String, String> b = find(data.bookings, "RESERVE_ORDER_CODE", r.s("RESERVE_ORDER_CODE"));
        if (b == null || r.sessionCustomer == null || !b.get("VIN").equals(r.sessionCustomer.get("VIN"))) {
            throw refuse("未找到您的这条预约");
        }
        if (!"0".equals(b.get("CONFIRM_STATUE"))) {
            throw refuse("该预约已确认或已取消，不能再取消");
        }
        b.put("CONFIRM_STATUE", "2");
        return "";
    }

    private Object bookingSlots(Req r) {
        Map<String, String> dealer = data.dealer(r.s("DLR_CODE"));
        if (dealer == null) {
            throw refuse("请先选择专营店");
        }
        LocalDateTime day = Data.parse(r.s("PRE_COME_DATE"));
        if (day == null) {
            throw refuse("请选择预约日期");
        }
        return list(slots(dealer, day.toLocalDate()));
    }

    /** The dealer's slots that day: PREFLAG "0" when past or when live bookings reach the capacity. */
    private List<Map<String, String>> slots(Map<String, String> dealer, LocalDate day) {
        LocalTime begin = LocalTime.parse(data.booking.get("BEGIN"));
        LocalTime end = LocalTime.parse(data.booking.get("END"));
        int minutes = Integer.parseInt(data.booking.get("MINUTES"));
        int capacity = Integer.parseInt(dealer.getOrDefault("BOOKING_CAPACITY", "1"));
        LocalDateTime now = LocalDateTime.now();
        List<Map<String, String>> rows = new ArrayList<>();
        for (int start = 0; start + minutes <= ChronoUnit.MINUTES.between(begin, end); start += minutes) {
            LocalTime t = begin.plusMinutes(start);
            String at = day.format(Data.DAY) + " " + t.format(HM);
            int taken = 0;
            for (Map<String, String> b : data.bookings) {
                if (b.get("DLR_CODE").equals(dealer.get("DLR_CODE")) && at.equals(b.get("PRE_COME_DATE"))
                        && !"2".equals(b.get("CONFIRM_STATUE"))) {
                    taken++;
                }
            }
            boolean free = taken < capacity && LocalDateTime.of(day, t).isAfter(now);
            rows.add(row("BEGINTIME", t.format(HM), "ENDTIME", t.plusMinutes(minutes).format(HM), "PREFLAG", free ? "1" : "0"));
        }
        return rows;
    }

    // ---- service records

    private Object repairHistory(Req r) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> h : all(data.repairHistory, "VIN", r.s("VIN"))) {
            Map<String, String> m = pick(h, "COME_DATE", "TRADE_DATE", "DLR_NAME", "REPAIR_STATE_NAME", "WORKITEM_COUNT",
                    "PART_PRICE_TOTAL", "OTHER_FEE", "PAPER_COUNT", "REPAIR_ITEM");
            m.put("DLR_NAME", data.dealerName(h.get("DLR_CODE")));
            rows.add(m);
        }
        rows.sort(Comparator.comparing((Map<String, String> h) -> h.get("COME_DATE")).reversed());
        return list(page(rows, r.i("PAGESIZE", 20), r.i("CURRENTPAGE", 1)));
    }

    private static final List<String> REPAIR_STEPS = List.of("31001", "31002", "31016", "31011");

    private Object repairProgress(Req r) {
        Map<String, String> o = find(data.repairOrders, "VIN", vin(r));
        if (o == null) {
            return "";
        }
        Map<String, String> m = pick(o, "REPAIR_ORDER_NO", "PREDELIVE_DATE", "REPAIR_STATUE", "DLR_NAME", "PREC");
        m.put("DLR_NAME", data.dealerName(o.get("DLR_CODE")));
        int step = REPAIR_STEPS.indexOf(o.get("REPAIR_STATUE"));
        m.put("PREC", step < 0 ? "0" : String.valueOf((step + 1) * 100 / REPAIR_STEPS.size()));
        return List.of(m);
    }

    /** Moves the VIN's open repair order one step on (received, repairing, checked, handed over). */
    boolean advanceRepairOrder(String vin) {
        Map<String, String> o = find(data.repairOrders, "VIN", vin);
        int step = o == null ? -1 : REPAIR_STEPS.indexOf(o.get("REPAIR_STATUE"));
        if (step < 0 || step + 1 >= REPAIR_STEPS.size()) {
            return false;
        }
        o.put("REPAIR_STATUE", REPAIR_STEPS.get(step + 1));
        return true;
    }

    private Object claims(Req r) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : all(data.claims, "VIN", vin(r))) {
            rows.add(pick(c, "COMPENSATE_NO", "STATUS", "ASSESSED_DATE", "SUBMITTED_DATE", "RETURNED_DATE"));
        }
        String wanted = r.s("COMPENSATE_NO");
        if (!wanted.isEmpty()) {
            Map<String, String> c = find(rows, "COMPENSATE_NO", wanted);
            if (c == null) {
                throw refuse("未找到该理赔单");
            }
            rows.remove(c);
            rows.add(0, c);
        }
        return list(rows);
    }

    private Object policies(Req r) {
        LocalDate today = LocalDate.now();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> p : all(data.policies, "VIN", vin(r))) {
            Map<String, String> m = pick(p, "DLR_NAME", "CONSTRAINT_INSURE_NO", "INSURER_NAME", "F_INSURE_REG_FEE",
                    "CONSINSURE_VALID_DATE", "F_INSURE_REG_DATE", "BUSINESS_INSURE_NO", "B_INSURE_REG_FEE",
                    "BIZINSURE_VALID_DATE", "B_INSURE_REG_DATE", "BU_INSURE_TYPE", "CONSINSURE_DAY", "BIZINSURE_DAY");
            m.put("DLR_NAME", data.dealerName(p.get("DLR_CODE")));
            m.put("CONSINSURE_DAY", daysFrom(today, p.get("CONSINSURE_VALID_DATE")));
            m.put("BIZINSURE_DAY", daysFrom(today, p.get("BIZINSURE_VALID_DATE")));
            rows.add(m);
        }
        return list(page(rows, r.i("PAGE_SIZE", 1), r.i("CURRENT_PAGE", 1)));
    }

    private static String daysFrom(LocalDate today, String date) {
        LocalDateTime t = Data.parse(date);
        return t == null ? "" : String.valueOf(ChronoUnit.DAYS.between(today, t.toLocalDate()));
    }

    // ---- dealers, cities, stations

    private Object dealers(Req r) {
        String province = r.s("PROVINCE");
        String city = r.s("CITY");
        String name = r.s("DLR_SHORT_NAME");
        String isE = r.s("IS_E");
        String brand = r.s("CAR_BRAND_CODE");
        LocalDateTime since = Data.parse(r.s("LAST_UPDATED_DATE"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> d : data.dealers) {
            if (d.get("PROVINCE").startsWith(province) && d.get("CITY").startsWith(city)
                    && d.get("DLR_SHORT_NAME").contains(name) && (isE.isEmpty() || isE.equals(d.get("IS_E")))
                    && (brand.isEmpty() || brand.equals(d.get("CAR_BRAND_CODE"))) && changedAfter(d, since)) {
                Map<String, String> m = pick(d, data.dealerColumns.toArray(new String[0]));
                m.put("CACHE_FLAG", "1");
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparing((Map<String, String> d) -> d.get("DLR_SHORT_NAME")));
        return list(rows);
    }

    private static boolean changedAfter(Map<String, String> row, LocalDateTime since) {
        LocalDateTime changed = Data.parse(row.get("LAST_UPDATED_DATE"));
        return since == null || changed == null || changed.isAfter(since);
    }

    private Object cities(Req r) {
        LocalDateTime since = Data.parse(r.s("LAST_UPDATED_DATE"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : data.cities) {
            if (changedAfter(c, since)) {
                Map<String, String> m = pick(c, data.cityColumns.toArray(new String[0]));
                m.put("CACHE_FLAG", "1");
                rows.add(m);
            }
        }
        return list(rows);
    }

    /** Rows of the city (prefix) whose name contains the text, ids above the last one, ascending. */
    private static List<Map<String, String>> stationPage(List<Map<String, String>> stations, String idKey, Req r, int lastId) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> s : stations) {
            if (s.get("CITY").startsWith(r.s("CITY")) && s.get("CHARGE_STATION_NAME").contains(r.s("CHARGE_STATION_NAME"))
                    && Integer.parseInt(s.get(idKey)) > lastId) {
                rows.add(s);
            }
        }
        rows.sort(Comparator.comparing((Map<String, String> s) -> Integer.parseInt(s.get(idKey))));
        return page(rows, r.i("PAGE_SIZE", 20), 1);
    }

    private Object officialStations(Req r) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> s : stationPage(data.chargeStations, "CHARGE_STATION_ID", r, r.i("CHARGE_STATION_ID", 0))) {
            rows.add(pick(s, "CHARGE_STATION_ID", "CHARGE_STATION_NAME", "CITY", "ADDR", "PHONE", "CHARGING_POINT_Q",
                    "CHARGING_POINT_S", "BUSINESS_HOURS", "LONGITUDE", "LATITUDE"));
        }
        return list(rows);
    }

    private Object sharedStations(Req r) {
        String me = r.id("VIN");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> s : stationPage(data.sharedStations, "CHARGE_DLR_SHARE_ID", r, r.i("LAST_ID", 0))) {
            Map<String, String> m = pick(s, "CHARGE_STATION_ID", "CHARGE_DLR_SHARE_ID", "CHARGE_STATION_NAME", "CITY", "ADDR",
                    "PHONE", "CHARGING_POINT_Q", "CHARGING_POINT_S", "SHARE_NAME", "LONGITUDE", "LATITUDE");
            String id = s.get("CHARGE_DLR_SHARE_ID");
            m.put("CHARGE_STATION_ID", id);
            int[] counts = new int[4];
            for (Map<String, String> v : all(data.votes, "CHARGE_ID", id)) {
                int type = "1".equals(v.get("COMMENT_TYPE")) ? 1 : 0;
                counts[type]++;
                if (!me.isEmpty() && me.equalsIgnoreCase(v.get("COMMENT_VIN"))) {
                    counts[2 + type]++;
                }
            }
            m.put("UP_NUM", String.valueOf(counts[0]));
            m.put("DOWN_NUM", String.valueOf(counts[1]));
            m.put("IS_UP", String.valueOf(counts[2]));
            m.put("IS_DOWN", String.valueOf(counts[3]));
            rows.add(m);
        }
        return list(rows);
    }

    private Object shareStation(Req r) {
        String name = r.s("CHARGE_STATION_NAME");
        String addr = r.s("ADDR");
        if (name.isEmpty() || addr.isEmpty()) {
            throw refuse("请填写充电站名称和地址");
        }
        if (r.s("CITY").isEmpty()) {
            throw refuse("请选择充电站所在城市");
        }
        String fast = r.s("CHARGING_POINT_Q").isEmpty() ? "0" : r.s("CHARGING_POINT_Q");
        String slow = r.s("CHARGING_POINT_S").isEmpty() ? "0" : r.s("CHARGING_POINT_S");
        if (!fast.matches("\\d{1,4}") || !slow.matches("\\d{1,4}")) {
            throw refuse("充电桩数量请填写数字");
        }
        double lon = r.d("LONGITUDE");
        double lat = r.d("LATITUDE");
        if (!(Math.abs(lon) <= 180 && Math.abs(lat) <= 90) || (lon == 0 && lat == 0)) {
            throw refuse("请在地图上标出充电站的位置");
        }
        for (Map<String, String> s : data.sharedStations) {
            if (name.equalsIgnoreCase(s.get("CHARGE_STATION_NAME")) && addr.equalsIgnoreCase(s.get("ADDR"))) {
                throw refuse("该充电站已经有人分享过了");
            }
        }
        String sharer = r.id("SHARE_VIN");
        String shareName = r.s("SHARE_NAME").isEmpty() ? (sharer.isEmpty() ? "匿名车友" : nickname(sharer)) : r.s("SHARE_NAME");
        String id = data.newId();
        data.sharedStations.add(row("CHARGE_DLR_SHARE_ID", id, "CHARGE_STATION_NAME", name, "CITY", r.s("CITY"), "ADDR", addr,
                "PHONE", r.s("PHONE"), "CHARGING_POINT_Q", fast, "CHARGING_POINT_S", slow, "SHARE_NAME", shareName,
                "SHARE_VIN", sharer, "LONGITUDE", r.s("LONGITUDE"), "LATITUDE", r.s("LATITUDE")));
        return row("CHARGE_DLR_SHARE_ID", id);
    }

    private Object vote(Req r) {
        String me = r.id("COMMENT_VIN");
        if (me.isEmpty()) {
            throw refuse("请先登录后再评价");
        }
        String shareId = r.s("CHARGE_ID");
        if (find(data.sharedStations, "CHARGE_DLR_SHARE_ID", shareId) == null) {
            throw refuse("该充电站不存在");
        }
        String type = String.valueOf(r.i("COMMENT_TYPE", -1));
        Map<String, String> reason = null;
        for (Map<String, String> c : all(data.commentReasons, "COMMENT_TYPE", type)) {
            if (c.get("COMMENT_CONTENT_CODE").equalsIgnoreCase(r.s("COMMENT_CONTENT_CODE"))) {
                reason = c;
            }
        }
        if (reason == null) {
            throw refuse("请选择评价内容");
        }
        for (Map<String, String> v : all(data.votes, "CHARGE_ID", shareId)) {
            if (me.equalsIgnoreCase(v.get("COMMENT_VIN"))) {
                throw refuse("您已经评价过该充电站");
            }
        }
        data.votes.add(row("CHARGE_ID", shareId, "COMMENT_TYPE", type, "COMMENT_CONTENT_CODE",
                reason.get("COMMENT_CONTENT_CODE"), "COMMENT_VIN", me));
        return "";
    }

    private Object voteReasons(Req r) {
        String shareId = r.s("CHARGE_ID");
        if (find(data.sharedStations, "CHARGE_DLR_SHARE_ID", shareId) == null) {
            throw refuse("该充电站不存在");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : all(data.commentReasons, "COMMENT_TYPE", String.valueOf(r.i("COMMENT_TYPE", -1)))) {
            int count = 0;
            for (Map<String, String> v : all(data.votes, "CHARGE_ID", shareId)) {
                if (c.get("COMMENT_CONTENT_CODE").equals(v.get("COMMENT_CONTENT_CODE"))) {
                    count++;
                }
            }
            Map<String, String> m = pick(c, "COMMENT_CONTENT_CODE", "COMMENT_CONTENT_NAME");
            m.put("COMMENT_NUM", String.valueOf(count));
            rows.add(m);
        }
        return list(rows);
    }

    // ---- car friends

    private Map<String, String> profileOf(String id) {
        return find(data.profiles, "VIN", id);
    }

    private String nickname(String id) {
        Map<String, String> p = profileOf(id);
        if (p != null && !p.getOrDefault("NICKNAME", "").isEmpty()) {
            return p.get("NICKNAME");
        }
        Map<String, String> c = data.customer(id);
        if (c != null) {
            return c.get("CUST_NAME");
        }
        return id.length() > 4 ? "车友" + id.substring(id.length() - 4) : "车友";
    }

    private String gender(String id) {
        Map<String, String> p = profileOf(id);
        Map<String, String> c = data.customer(id);
        return p != null ? p.getOrDefault("GENDER", "") : c != null ? c.get("GENDER") : "";
    }

    private String avatar(String id) {
        String guid = data.avatars.get(id.toUpperCase(Locale.ROOT));
        return guid == null ? "" : StubServer.DOWNLOAD_URL + "?guid=" + guid;
    }

    /** MAPPING_TYPE of the relation from one user to another, "-1" for none. */
    private String relation(String from, String to) {
        for (Map<String, String> m : all(data.relations, "VIN", from)) {
            if (to.equalsIgnoreCase(m.get("MAPPING_VIN"))) {
                return m.get("MAPPING_TYPE");
            }
        }
        return "-1";
    }

    /** A user's public fields. */
    private Map<String, String> person(String id) {
        Map<String, String> p = profileOf(id);
        return row("NICKNAME", nickname(id), "GENDER", gender(id), "HEAD_PORTRAIT_URL", avatar(id),
                "CITY", p == null ? "" : p.get("CITY"), "PERSONAL_DESC", p == null ? "" : p.get("PERSONAL_DESC"));
    }

    private static String need(Req r, String key, String message) {
        String id = r.id(key);
        if (id.isEmpty()) {
            throw refuse(message);
        }
        return id;
    }

    private Object nearby(Req r) {
        String me = r.id("VIN");
        double lon = r.d("LONGITUDE");
        double lat = r.d("LATITUDE");
        if (Double.isNaN(lon) || Double.isNaN(lat)) {
            throw refuse("未能获取您的位置");
        }
        long now = System.currentTimeMillis();
        if (!me.isEmpty()) {
            data.positions.put(me, row("LONGITUDE", r.s("LONGITUDE"), "LATITUDE", r.s("LATITUDE"), "SEEN", String.valueOf(now)));
        }
        long window = Long.parseLong(data.nearby.get("MINUTES")) * 60_000L;
        double radius = Double.parseDouble(data.nearby.get("RADIUS_KM"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> e : data.positions.entrySet()) {
            String other = e.getKey();
            Map<String, String> pos = e.getValue();
            double km = km(lat, lon, Double.parseDouble(pos.get("LATITUDE")), Double.parseDouble(pos.get("LONGITUDE")));
            if (!other.equals(me) && now - Long.parseLong(pos.get("SEEN")) <= window && km <= radius
                    && !"1".equals(relation(me, other))) {
                Map<String, String> m = row("VIN", other);
                m.putAll(person(other));
                m.put("LONGITUDE", pos.get("LONGITUDE"));
                m.put("LATITUDE", pos.get("LATITUDE"));
                m.put("DISTANCE", String.valueOf(Math.round(km * 1000)));
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparing((Map<String, String> m) -> Long.parseLong(m.get("DISTANCE"))));
        return list(rows);
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object saveProfile(Req r) {
        String me = need(r, "VIN", "请先登录");
        Map<String, String> p = profileOf(me);
        if (p == null) {
            p = row("VIN", me);
            data.profiles.add(p);
        }
        p.put("NICKNAME", r.s("NICKNAME"));
        p.put("GENDER", r.s("GENDER"));
        p.put("CITY", r.s("CITY"));
        p.put("PERSONAL_DESC", r.s("PERSONAL_DESC"));
        return "";
    }

    private Object profile(Req r) {
        String owner = r.id("VIN");
        if (owner.isEmpty() || (profileOf(owner) == null && avatar(owner).isEmpty())) {
            return "";
        }
        Map<String, String> m = row("VIN", owner);
        m.putAll(person(owner));
        m.put("MAPPING_TYPE", relation(r.id("MAPPING_VIN"), owner));
        return List.of(m);
    }

    private Object addRelation(Req r) {
        String me = need(r, "VIN", "请先登录");
        String other = need(r, "MAPPING_VIN", "请选择车友");
        if (me.equals(other)) {
            throw refuse("不能添加自己");
        }
        String type = String.valueOf(r.i("MAPPING_TYPE", 0));
        if (!type.equals("0") && !type.equals("1")) {
            throw refuse("关系类型错误");
        }
        String current = relation(me, other);
        if (current.equals(type)) {
            throw refuse("0".equals(type) ? "你们已经是好友了" : "该车友已在黑名单中");
        }
        if ("-1".equals(current)) {
            data.relations.add(row("VIN", me, "MAPPING_VIN", other, "MAPPING_TYPE", type));
        } else {
            for (Map<String, String> m : all(data.relations, "VIN", me)) {
                if (other.equalsIgnoreCase(m.get("MAPPING_VIN"))) {
                    m.put("MAPPING_TYPE", type);
                }
            }
        }
        return "";
    }

    private Object deleteRelation(Req r) {
        String me = need(r, "VIN", "请先登录");
        String other = need(r, "MAPPING_VIN", "请选择车友");
        for (Iterator<Map<String, String>> it = data.relations.iterator(); it.hasNext(); ) {
            Map<String, String> m = it.next();
            if (me.equalsIgnoreCase(m.get("VIN")) && other.equalsIgnoreCase(m.get("MAPPING_VIN"))) {
                it.remove();
                return "";
            }
        }
        throw refuse("该车友不在您的列表中");
    }

    private Object relations(Req r) {
        String me = need(r, "VIN", "请先登录");
        String type = r.s("MAPPING_TYPE").isEmpty() ? "" : String.valueOf(r.i("MAPPING_TYPE", -1));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> m : all(data.relations, "VIN", me)) {
            if (type.isEmpty() || type.equals(m.get("MAPPING_TYPE"))) {
                Map<String, String> row = row("MAPPING_VIN", m.get("MAPPING_VIN"), "MAPPING_TYPE", m.get("MAPPING_TYPE"));
                row.putAll(person(m.get("MAPPING_VIN")));
                rows.add(row);
            }
        }
        return list(rows);
    }

    private Object sendMessage(Req r) {
        String sender = need(r, "SEND_VIN", "请先登录");
        String receiver = need(r, "RECEIVE_VIN", "请选择车友");
        String content = r.s("MSG_CONTENT");
        if (content.isEmpty() || content.length() > 200) {
            throw refuse("消息内容不能为空，且不超过200字");
        }
        if ("1".equals(relation(receiver, sender))) {
            throw refuse("对方拒绝接收您的消息");
        }
        String created = LocalDateTime.now().format(Data.SLASH);
        data.messages.add(row("CAR_FRIEND_MSG_ID", data.newId(), "SEND_VIN", sender, "RECEIVE_VIN", receiver,
                "MSG_CONTENT", content, "CREATED_DATE", created, "DELIVERED", "0"));
        return created;
    }

    private Object newMessages(Req r) {
        String me = need(r, "VIN", "请先登录");
        String from = r.id("SEND_VIN");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> m : data.messages) {
            if (me.equals(m.get("RECEIVE_VIN")) && from.equals(m.get("SEND_VIN")) && "0".equals(m.get("DELIVERED"))) {
                m.put("DELIVERED", "1");
                rows.add(row("CAR_FRIEND_MSG_ID", m.get("CAR_FRIEND_MSG_ID"), "SEND_VIN", from, "RECEIVE_VIN", me,
                        "MSG_CONTENT", m.get("MSG_CONTENT"), "MSG_TYPE", "0", "IS_ENABLE", "1", "CREATOR", from,
                        "CREATED_DATE", m.get("CREATED_DATE"), "MODIFIER", from, "LAST_UPDATED_DATE", m.get("CREATED_DATE"),
                        "SDP_USER_ID", ""));
            }
        }
        return list(rows);
    }

    private Object conversations(Req r) {
        String me = need(r, "VIN", "请先登录");
        Map<String, Map<String, String>> byPartner = new LinkedHashMap<>();
        for (Map<String, String> m : data.messages) {
            String partner = me.equals(m.get("SEND_VIN")) ? m.get("RECEIVE_VIN") : me.equals(m.get("RECEIVE_VIN")) ? m.get("SEND_VIN") : null;
            if (partner == null) {
                continue;
            }
            Map<String, String> row = byPartner.remove(partner);
            int unread = row == null ? 0 : Integer.parseInt(row.get("UNREAD_NUM"));
            if (partner.equals(m.get("SEND_VIN")) && "0".equals(m.get("DELIVERED"))) {
                unread++;
            }
            row = row("VIN", partner);
            row.putAll(person(partner));
            row.put("MSG_CONTENT", m.get("MSG_CONTENT"));
            row.put("CREATED_DATE", m.get("CREATED_DATE"));
            row.put("UNREAD_NUM", String.valueOf(unread));
            byPartner.put(partner, row);
        }
        List<Map<String, String>> rows = new ArrayList<>(byPartner.values());
        Collections.reverse(rows);
        return list(rows);
    }

    private Object setAvatar(Req r) {
        String user = need(r, "VIN", "请先登录");
        String guid = r.s("HEAD_PORTRAIT");
        if (guid.isEmpty()) {
            throw refuse("头像文件为空");
        }
        data.avatars.put(user, guid);
        return "";
    }

    private Object avatarUrl(Req r) {
        String url = avatar(r.id("VIN"));
        return url.isEmpty() ? "" : List.of(row("HEAD_PORTRAIT_URL", url));
    }

    // ---- rescue

    private Object rescueLines(Req r) {
        Map<String, String> c = data.customer(r.s("VIN"));
        Map<String, String> dealer = c == null ? null : data.dealer(c.get("SALE_DLR_CODE"));
        Map<String, String> policy = c == null ? null : find(data.policies, "VIN", c.get("VIN"));
        List<Map<String, String>> insurers = new ArrayList<>();
        for (Map<String, String> i : data.insurers) {
            boolean own = policy != null && policy.get("INSURER_NAME").equals(i.get("COUNTY_NAME"));
            Map<String, String> m = row("COUNTY_NAME", i.get("COUNTY_NAME"), "HELP_PHONE", i.get("HELP_PHONE"), "ICON", own ? "1" : "0");
            insurers.add(own ? 0 : insurers.size(), m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("DLR_NAME", dealer == null ? "" : dealer.get("DLR_SHORT_NAME"));
        m.put("DLR_TEL", dealer == null ? "" : dealer.get("HELP_HOT_LINE"));
        m.put("HOTLINE_NAME", data.hotline.get("HOTLINE_NAME"));
        m.put("HOTLINE_TEL", data.hotline.get("HOTLINE_TEL"));
        m.put("INSURERS", insurers);
        return m;
    }
}
