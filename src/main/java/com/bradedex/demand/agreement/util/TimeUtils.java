/*
 * Returns true when a millisecond timestamp is at most criticalTime seconds before now, including
 * any future timestamp.
 */
package com.bradedex.demand.agreement.util;

public class TimeUtils {

    // criticalTime is in seconds
    public static boolean isTimeIn48Hour(long timeStamp, int criticalTime) {
        boolean timeIn48Hour = false;
        long currentTime = System.currentTimeMillis();

        if (currentTime - timeStamp <= criticalTime * 1000) {
            timeIn48Hour = true;
        }
        return timeIn48Hour;
    }
}
