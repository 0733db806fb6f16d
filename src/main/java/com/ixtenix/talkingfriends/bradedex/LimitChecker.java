package com.ixtenix.talkingfriends.bradedex;

import com.ixtenix.talkingfriends.bradedex.listener.CanCahrgeMoneyCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Spending check for minors. History within a period is the larger of the stored daily totals
 * (LimitManager.dayIndexes) and the server's pay records (LimitManager.limitRecords), plus what
 * was charged in this session (chargedTotal). Amounts are in fen.
 */
public class LimitChecker {
    /** Set from the server's day_type on each verification reply. */
    public static boolean isHoliday;
    /** Charged since the last verification reply; the totals loaded then hold what came before. */
    public static int chargedTotal;

    /**
     * Counts a payment in this session's total and stores it as a limitbean row for today.
     */
    public static void addCharge(int realCurrencyAmount, String openId) {
        // The session total grows at once. The saved row reaches the daily totals only when they
        // are next loaded.
        chargedTotal += realCurrencyAmount;
        LimitBean bean = new LimitBean();
        bean.openid = openId;
        // Device-local date in the same format chargedWithin builds, so the rows match by calendar
        // day.
        bean.date = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(new Date());
        bean.money = realCurrencyAmount;
        bean.save();
    }

    /**
     * Checks one payment of money against the single cap and each period limit. Returns -1 to
     * allow it; otherwise returns the amount still allowed (0 or more) and tells the callback
     * (code 0) that amount, the binding period and its limit (both 0 when the single cap binds)
     * and the total already charged in that period (the largest period's when the cap binds).
     */
    public static int checkCharge(int maxSingleAmount, int money, List<LimitItem> chargeLimits, CanCahrgeMoneyCallback callback) {
        // Starts at the single cap; each period can only lower it.
        int allowed = maxSingleAmount;
        int days = 0;
        int periodLimit = 0;
        int charged = 0;
        int longest = 0;
        for (LimitItem item : chargeLimits) {
            int itemCharged = chargedWithin(item.days);
            // A period already over its limit leaves 0, never a negative amount.
            int left = Math.max(0, item.limit - itemCharged);
            // Strictly less, so on a tie the earlier item in the list binds.
            if (left < allowed) {
                allowed = left;
                days = item.days;
                periodLimit = item.limit;
                charged = itemCharged;
            }
            longest = Math.max(longest, itemCharged);
        }
        // No period came below the cap, or the list is empty, so the largest period total is
        // reported.
        if (days == 0 && periodLimit == 0) charged = longest;
        // Example: cap 50000 and one 30-day item with limit 40000 and 35000 charged gives allowed
        // 5000. A 6000 payment is refused with (0, 5000, 30, 40000, 35000), and 5000 is returned.
        if (money <= allowed) {
            return -1;
        }
        callback.canCahrgeMoney(0, allowed, days, periodLimit, charged);
        return allowed;
    }

    /** Total charged over the last days dates, today included. */
    private static int chargedWithin(int days) {
        int local = 0;
        for (int i = 0; i < days; i++) {
            // Index 0 is today, 1 is yesterday, and so on; missing days count as 0.
            Integer total = LimitManager.dayIndexes.get(i);
            if (total != null) local += total;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
        long now = System.currentTimeMillis();
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            dates.add(sdf.format(new Date(now - 24L * 3600 * 1000 * i)));
        }
        int server = 0;
        for (LimitRecord record : LimitManager.limitRecords) {
            // payTime is in seconds, hence the factor 1000 before formatting.
            if (dates.contains(sdf.format(new Date(record.payTime * 1000)))) server += record.realCurrencyAmount;
        }
        // The larger source, not the sum, so a payment present in both is counted once. The
        // session total is added either way.
        return Math.max(local, server) + chargedTotal;
    }
}
