package com.bradedex.demand.agreement.util;

public class TimeUtils {

    // criticalTime is in seconds
    public static boolean isTimeIn48Hour(long timeStamp, int hour) {
        boolean timeIn48Hour = false;
        long timeStamp2 = System.currentTimeMillis();

        if (timeStamp2 - timeStamp <= hour * 1000) {
            timeIn48Hour = true;
        }
        return timeIn48Hour;
    }
}
