package com.sollazo.nbascore;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns a date-time ("yyyy-MM-dd HH:mm") of the backend's zone, US Eastern, into the device's zone,
 * in the same format it came in. A date alone ("yyyy-MM-dd") has no time to move and keeps its day.
 * Text it cannot parse comes back unchanged.
 */
public class ConvertTimesToLocale {

    private static final TimeZone US_ZONE = TimeZone.getTimeZone("America/New_York");

    public String doConvert(String usTime) {
        if (usTime == null) {
            return null;
        }
        String text = usTime.trim();
        String pattern = text.contains(" ") ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        SimpleDateFormat usFormat = new SimpleDateFormat(pattern, Locale.US);
        if (text.contains(" ")) {
            usFormat.setTimeZone(US_ZONE);
        }
        usFormat.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = usFormat.parse(text, position);
        if (date == null || position.getIndex() != text.length()) {
            return usTime;
        }
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
