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
     * Fills hashMap with per-day totals of ourColumn for whichId, keyed by days back from today (0
     * is today), for the largest days value among the items.
     */
    public static void loadDailyTotals(List<LimitItem> limitItemList, String whichId,String ourColumn, final Map<Integer, Integer> hashMap) {
        int max = Integer.MIN_VALUE;
        for(LimitItem cli:limitItemList){
            max = Math.max(cli.days,max);
        }
        // An empty list leaves max at Integer.MIN_VALUE and returns without touching the map.
        if (max < 0) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
        Date curDate = new Date();
        String format = sdf.format(curDate);
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(format);
        // Holds max dates in all, today included; a max of 0 or 1 queries only today.
        for (int i = 1; i < max; i++) {
            // Steps back whole 24-hour spans, so a daylight-saving change in the default zone can
            // repeat or skip a date.
            Date date = new Date(curDate.getTime() - ((24L * 1000) * 3600) * i);
            arrayList.add(sdf.format(date));
        }

        StringBuilder sb = new StringBuilder();
        sb.append("select date, sum(" + ourColumn + ") as alltime from limitbean where openid = ?");
        sb.append(" and date in (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append("'").append(arrayList.get(i)).append("'");
            if (i != arrayList.size() - 1) {
                sb.append(", ");
            }
        }
        sb.append(") group by date");
        final String sql = sb.toString();
        final String openId = String.valueOf(whichId);
        // The query runs in the background; hashMap is cleared and refilled there, so callers
        // reading it right away may see it part-filled.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor =  LitePal.findBySQL(sql, openId);
                hashMap.clear();
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("date");
                    int columnIndex2 = cursor.getColumnIndex("alltime");
                    do {
                        String dateValue = cursor.getString(columnIndex);
                        int countValue = cursor.getInt(columnIndex2);
                        int indexOf = arrayList.indexOf(dateValue);
                        hashMap.put(indexOf, countValue);
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }


                // Days with no rows get 0, so every index from 0 to max-1 is present afterwards.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (hashMap.get(i) == null) {
                        hashMap.put(i, 0);
                    }
                }
            }
        });
    }




}
