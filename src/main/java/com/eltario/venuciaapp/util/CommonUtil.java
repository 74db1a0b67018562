/*
 * Static helpers for the app's text rules: lenient number parsing, pattern checks for mobile
 * numbers, e-mail addresses and car plates, slash date-time parsing and formatting, relative chat
 * times, and upper-case pinyin keys for sorting city names. For pinyin, leading characters found
 * in CITY_INITIALS are replaced first, and the rest goes to one lazily created ICU transliterator
 * that all callers share. Each date method builds a new SimpleDateFormat per call, since that
 * class keeps mutable parse state.
 */
package com.eltario.venuciaapp.util;

import android.icu.text.Transliterator;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用规则：日期、数字、手机号、邮箱、车牌的格式与校验，以及城市索引用的拼音。
 */
public final class CommonUtil {
    /** Date-time text as the server sends it and MessageDao stores it. */
    private static final String SLASH_DATE_TIME = "yyyy/MM/dd HH:mm:ss";
    /**
     * The number is eleven digits: a 1, then 3 to 9, then nine more. Callers trim the text first,
     * so surrounding spaces are ignored.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** Province character, letter, then five letters or digits (the last may be a character such as 学). */
    private static final Pattern PLATE = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{4}[A-Z0-9\\u4e00-\\u9fa5]$");
    /** First characters of city names that the transliterator reads with another sound. */
    private static final HashMap<Character, String> CITY_INITIALS = new HashMap<Character, String>();
    private static Transliterator hanToLatin;

    static {
        CITY_INITIALS.put('长', "CHANG");
        CITY_INITIALS.put('厦', "XIA");
        CITY_INITIALS.put('蚌', "BENG");
    }

    private CommonUtil() {
    }

    /** Null-safe int: numbers and numeric text give their value, anything else 0. */
    public static int toInt(Object value) {
        if (value instanceof Number)
            return ((Number) value).intValue();
        if (value == null)
            return 0;
        try {
            // Text goes through double parsing and is truncated toward zero, so "12.7" gives 12
            // and "-3.9" gives -3. The int cast clamps values beyond the int range.
            return (int) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLongOrZero(String value) {
        if (value == null)
            return 0L;
        try {
            // Unlike toInt, decimal text such as "12.5" fails here and gives 0.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The trimmed text, or null when it is null or blank. */
    public static String trimToNull(CharSequence text) {
        if (text == null)
            return null;
        String s = text.toString().trim();
        return s.length() == 0 ? null : s;
    }

    public static boolean containsCjk(String text) {
        if (text == null)
            return false;
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN)
                return true;
        }
        return false;
    }

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /** Car plate check used by the booking forms, e.g. 粤A12345. Letters may be lower case. */
    public static boolean isValidPlate(String plate) {
        // Upper-casing before the match lets 粤a12345 pass. The pattern accepts exactly seven
        // characters.
        return plate != null && PLATE.matcher(plate.trim().toUpperCase(Locale.ROOT)).matches();
    }

    /** "yyyy-MM-dd" from a year, a 1-based month and a day. */
    public static String formatDateParts(int year, int month, int day) {
        // The month is printed as given, so a Calendar.MONTH value, which counts from 0, needs 1
        // added first. The year is zero-padded to four digits, and the month and day to two.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public static String formatSlashDateTime(Date date) {
        return date == null ? null : new SimpleDateFormat(SLASH_DATE_TIME, Locale.US).format(date);
    }

    /** Parses "yyyy/MM/dd HH:mm:ss"; null when the text is null or not in that form. */
    public static Date parseSlashDateTime(String text) {
        if (text == null)
            return null;
        SimpleDateFormat format = new SimpleDateFormat(SLASH_DATE_TIME, Locale.US);
        // Strict mode rejects out-of-range fields such as month 13 instead of rolling them over.
        // Parsing with a ParsePosition returns null on failure rather than throwing, and ignores
        // text after the seconds.
        format.setLenient(false);
        return format.parse(text.trim(), new ParsePosition(0));
    }

    /** "yyyy/MM/dd[ ...]" becomes "yyyy-MM-dd"; other text is returned as it is. */
    public static String reformatSlashDate(String text) {
        if (text == null)
            return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        format.setLenient(false);
        // Only the leading date is read, so full slash date-time text also reformats to its date
        // part.
        Date date = format.parse(text.trim(), new ParsePosition(0));
        return date == null ? text : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** Chat time: 刚刚, N分钟前, HH:mm today, 昨天 HH:mm, MM-dd HH:mm this year, else yyyy-MM-dd. */
    public static String formatRelativeTime(Date date) {
        if (date == null)
            return "";
        long now = System.currentTimeMillis();
        // Integer division of the age in milliseconds gives whole minutes: 59 seconds gives 0 and
        // "刚刚", 150 seconds gives 2 and "2分钟前". A future time gives a negative count and also
        // "刚刚".
        long minutes = (now - date.getTime()) / 60000L;
        if (minutes < 1)
            return "刚刚";
        if (minutes < 60)
            return minutes + "分钟前";
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // This is a day-of-year difference, used only together with the same-year test. A
        // difference of 0 shows the time alone, 1 adds 昨天, and anything else shows month and day.
        int days = today.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        boolean sameYear = today.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        String time = new SimpleDateFormat("HH:mm", Locale.US).format(date);
        if (sameYear && days == 0)
            return time;
        if (sameYear && days == 1)
            return "昨天 " + time;
        if (sameYear)
            return new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(date);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** Same as formatRelativeTime(Date) for slash date-time text; other text is shown as it is. */
    public static String formatRelativeTime(String text) {
        Date date = parseSlashDateTime(text);
        if (date == null)
            return text == null ? "" : text;
        return formatRelativeTime(date);
    }

    /** Upper-case pinyin without spaces, the sort key and index letter of a city name. */
    public static String toPinyin(String text) {
        if (text == null || text.length() == 0)
            return "";
        // Each leading character found in the table is replaced and the rest is handled
        // recursively, so 长沙 starts with CHANG. The first character not in the table sends the
        // whole remainder to the transliterator.
        String initial = CITY_INITIALS.get(text.charAt(0));
        if (initial != null)
            return initial + toPinyin(text.substring(1));
        // Spaces are removed so the result works as one sort key.
        return transliterate(text).replace(" ", "").toUpperCase(Locale.ROOT);
    }

    /**
     * Synchronized, so only one Transliterator is created and it is used by one caller at a time.
     * The compound ID turns Han into Latin letters, then strips accents to plain ASCII.
     */
    private static synchronized String transliterate(String text) {
        if (hanToLatin == null)
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return hanToLatin.transliterate(text);
    }

    /** The insurer's name as shown; empty when the field is missing. */
    public static String getInsurerName(Object insurer) {
        return insurer == null ? "" : insurer.toString().trim();
    }
}
