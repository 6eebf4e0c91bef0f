package com.bravitra.sugarmummy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    // current time for a file name, e.g. 20240131235959
    public static String NowString() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    // time of day for today's entries, the date for older ones
    public static String getDayTime(long createTime) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date(createTime);
        if (day.format(date).equals(day.format(new Date()))) {
            return new SimpleDateFormat("HH:mm", Locale.US).format(date);
        }
        return day.format(date);
    }
}
