package com.ixtenix.talkingfriends.bradedex;

/**
 * One limit over a period: days counted back from today (1 is today only) and the limit, in
 * seconds for play time or in fen for spending.
 */
public class LimitItem {
    /**
     * With 0 or less no dates are counted, and only the session total applies.
     */
    public int days;
    public int limit;
}
