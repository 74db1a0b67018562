/*
 * Checks CommonUtil's parsing, formatting and validation helpers as direct calls, with Robolectric
 * and a plain Application available for the Android classes. Each test pairs accepted inputs with
 * rejected ones to pin the exact rule.
 */
package com.eltario.venuciaapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

/** Rules of CommonUtil: dates, numbers, phone, email, plate and the city index key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilTest {

    @Test
    public void slashDateTimeRoundTripsAndRejectsOtherForms() {
        // 1700000000000 ends in 000 ms, so a format that keeps only whole seconds still parses
        // back to an equal Date.
        Date date = new Date(1700000000000L);
        String text = CommonUtil.formatSlashDateTime(date);
        assertTrue(text.matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals(date, CommonUtil.parseSlashDateTime(text));
        // A dashed date and month 13 both give null, so parsing is strict and does not roll over.
        assertNull(CommonUtil.parseSlashDateTime("2015-01-01 10:00:00"));
        assertNull(CommonUtil.parseSlashDateTime("2015/13/01 10:00:00"));
        assertNull(CommonUtil.formatSlashDateTime(null));
    }

    @Test
    public void dateTextsForScreens() {
        // Month and day are zero-padded to two digits.
        assertEquals("2015-03-05", CommonUtil.formatDateParts(2015, 3, 5));
        // Slash input loses its time part and becomes dashed; dashed input passes through
        // unchanged.
        assertEquals("2015-06-30", CommonUtil.reformatSlashDate("2015/06/30 00:00:00"));
        assertEquals("2015-06-30", CommonUtil.reformatSlashDate("2015-06-30"));
        assertEquals("刚刚", CommonUtil.formatRelativeTime(new Date()));
        // Five minutes plus one second ago reads as five minutes; the extra second keeps the value
        // off the boundary.
        assertEquals("5分钟前", CommonUtil.formatRelativeTime(new Date(System.currentTimeMillis() - 5 * 60000L - 1000L)));
        // A date string is shown as its dashed date part, and text that is not a date comes back
        // unchanged.
        assertEquals("2001-02-03", CommonUtil.formatRelativeTime("2001/02/03 04:05:06"));
        assertEquals("昨日", CommonUtil.formatRelativeTime("昨日"));
    }

    @Test
    public void numbersParseOrFallBackToZero() {
        // Null, empty and unparsable text give 0; surrounding spaces are trimmed, and a Long is
        // narrowed to int.
        assertEquals(0, CommonUtil.toInt(null));
        assertEquals(12, CommonUtil.toInt(" 12 "));
        assertEquals(3, CommonUtil.toInt(3L));
        assertEquals(0, CommonUtil.toInt("abc"));
        assertEquals(1700000000000L, CommonUtil.parseLongOrZero("1700000000000"));
        assertEquals(0L, CommonUtil.parseLongOrZero(""));
        assertEquals(0L, CommonUtil.parseLongOrZero(null));
    }

    @Test
    public void phoneAndEmailRules() {
        // Eleven digits starting with 13 pass; a second digit of 2, only ten digits or a letter
        // fail.
        assertTrue(CommonUtil.isMobileNumber("13800138000"));
        assertFalse(CommonUtil.isMobileNumber("12800138000"));
        assertFalse(CommonUtil.isMobileNumber("1380013800"));
        assertFalse(CommonUtil.isMobileNumber("1380013800a"));
        // An email needs a dotted domain and no spaces.
        assertTrue(CommonUtil.isEmail("li.ming@mail.example.com"));
        assertFalse(CommonUtil.isEmail("li.ming@example"));
        assertFalse(CommonUtil.isEmail("li ming@example.com"));
    }

    @Test
    public void plateAndLoginTextRules() {
        // A plate is one Chinese character, one letter of either case, then exactly five
        // characters; four or six fail, and so does a Latin first character.
        assertTrue(CommonUtil.isValidPlate("粤A12345"));
        assertTrue(CommonUtil.isValidPlate("粤a1234学"));
        assertFalse(CommonUtil.isValidPlate("AA12345"));
        assertFalse(CommonUtil.isValidPlate("粤A1234"));
        assertFalse(CommonUtil.isValidPlate("粤A123456"));
        assertTrue(CommonUtil.containsCjk("VIN粤"));
        assertFalse(CommonUtil.containsCjk("LFV2A21K"));
        // Blank text trims to null, and other text is trimmed.
        assertNull(CommonUtil.trimToNull("   "));
        assertEquals("ABC", CommonUtil.trimToNull(" ABC "));
    }

    @Test
    public void cityIndexKeyIsPinyinWithTheCitiesReading() {
        // Names are upper case with no separators, and characters with several readings must take
        // the one used in the city name.
        assertEquals("GUANGZHOU", CommonUtil.toPinyin("广州"));
        assertEquals("CHANGSHA", CommonUtil.toPinyin("长沙"));
        assertEquals("XIAMEN", CommonUtil.toPinyin("厦门"));
    }
}
