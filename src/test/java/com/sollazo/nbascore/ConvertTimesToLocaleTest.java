/*
 * Checks doConvert with the JVM default zone pinned to Europe/Berlin, so the hour shift from New
 * York is known, with cases for a date alone, a date with a time, and text the strict parse
 * rejects. The default zone is put back after each test so other tests see the zone they started
 * with.
 */
package com.sollazo.nbascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConvertTimesToLocaleTest {

    private TimeZone deviceZone;

    @Before
    public void setUp() {
        deviceZone = TimeZone.getDefault();
        // Berlin is six hours ahead of New York except in the weeks when only one of them keeps
        // summer time, and the test dates avoid those weeks.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void usDayAndTimeComeBackInTheDeviceZoneInTheirOwnForm() {
        ConvertTimesToLocale converter = new ConvertTimesToLocale();
        // a day keeps its day, zero-padded
        assertEquals("2026-03-05", converter.doConvert("2026-3-5"));
        // a day and time: six hours ahead in winter, across midnight
        assertEquals("2026-12-18 01:30", converter.doConvert("2026-12-17 19:30"));
        // summer time on both sides
        assertEquals("2026-07-01 20:00", converter.doConvert("2026-07-01 14:00"));
    }

    @Test
    public void textItCannotParseComesBackUnchanged() {
        ConvertTimesToLocale converter = new ConvertTimesToLocale();
        assertEquals("TBD", converter.doConvert("TBD"));
        // The seconds are left unread, so the parse position stops short of the end and the text
        // comes back as given.
        assertEquals("2026-12-17 19:30:15", converter.doConvert("2026-12-17 19:30:15"));
        // Month 13 is rejected only because the parser is not lenient.
        assertEquals("2026-13-40", converter.doConvert("2026-13-40"));
        assertNull(converter.doConvert(null));
    }
}
