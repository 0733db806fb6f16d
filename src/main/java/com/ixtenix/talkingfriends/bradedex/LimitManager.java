/*
 * Sums a chosen column of the limitbean table per day for one openid over recent days. The SQL
 * query runs on a shared cached thread pool, and the results are written into a map the caller
 * supplies.
 */
package com.ixtenix.talkingfriends.bradedex;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.LitePal;

public class LimitManager{

    public static ExecutorService executor = Executors.newCachedThreadPool();

    public static final Map<Integer, Integer> dayValues = new HashMap<Integer, Integer>();
    public static final Map<Integer, Integer> dayIndexes = new HashMap<Integer, Integer>();

    public static List<LimitRecord> limitRecords = new ArrayList<>();

    /**
     * Fills totals with per-day totals of column for openId, keyed by days back from today (0
     * is today), for the largest days value among the items.
     */
    public static void loadDailyTotals(List<LimitItem> limitItemList, String openId,String column, final Map<Integer, Integer> totals) {
        // An empty list leaves max at Integer.MIN_VALUE, so the method returns without touching
        // totals.
        int max = Integer.MIN_VALUE;
        for(LimitItem item:limitItemList){
            max = Math.max(item.days,max);
        }
        if (max < 0) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
        Date curDate = new Date();
        ArrayList<String> dates = new ArrayList<String>();
        dates.add(sdf.format(curDate));
        // dates holds today at index 0, then one entry for each earlier day. A max of 3 gives
        // three dates (today, 1 day back and 2 days back), while a max of 0 still gives today
        // alone.
        for (int i = 1; i < max; i++) {
            // Steps back from the current time in fixed 24-hour units.
            Date date = new Date(curDate.getTime() - ((24L * 1000) * 3600) * i);
            dates.add(sdf.format(date));
        }

        StringBuilder sb = new StringBuilder();
        sb.append("select date, sum(" + column + ") as alltime from limitbean where openid = ?");
        sb.append(" and date in (");
        for (int i = 0; i < dates.size(); i++) {
            sb.append("'").append(dates.get(i)).append("'");
            if (i != dates.size() - 1) {
                sb.append(", ");
            }
        }
        sb.append(") group by date");
        final String sql = sb.toString();
        // The query runs in the background; totals is cleared and refilled there, so callers
        // reading it right away may see it part-filled.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor =  LitePal.findBySQL(sql, openId);
                // The clear happens only after the query has returned, so the map keeps its old
                // values while the query runs.
                totals.clear();
                if (cursor != null && cursor.moveToFirst()) {
                    int dateColumn = cursor.getColumnIndex("date");
                    int totalColumn = cursor.getColumnIndex("alltime");
                    do {
                        String dateValue = cursor.getString(dateColumn);
                        int countValue = cursor.getInt(totalColumn);
                        // The query returns only dates from the IN list, so indexOf maps each
                        // row's date back to its days-back key.
                        totals.put(dates.indexOf(dateValue), countValue);
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }


                // Days with no rows get 0, so once the task ends every index from 0 to
                // dates.size() - 1 is present.
                for (int i = 0; i < dates.size(); i++) {
                    if (totals.get(i) == null) {
                        totals.put(i, 0);
                    }
                }
            }
        });
    }




}
