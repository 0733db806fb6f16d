package com.ixtenix.talkingfriends.bradedex;

import org.litepal.crud.LitePalSupport;

/**
 * A row of table limitbean: money (fen) or play time (s) counted for openid on date (yyyyMMdd).
 * LimitManager.loadDailyTotals sums the rows per date.
 */
public class LimitBean extends LitePalSupport {
    /**
     * LitePal maps these public fields to the columns; renaming one changes the table.
     */
    public String openid;
    public String date;
    public int money;
    public int gametime;
}
