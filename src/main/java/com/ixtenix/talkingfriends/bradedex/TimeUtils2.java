/*
 * Small helpers. One reports a StatEvent label as JSON under event id 155, two parse "h:m:s"
 * duration strings, and one reads a birth date from an ID number. StatEvent pairs each event with
 * its Chinese label.
 */
package com.ixtenix.talkingfriends.bradedex;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeUtils2 {

    public static final String[] DATE_FORMATS = {"EEE, dd MMM yyyy HH:mm:ss zzz", "EEE, dd-MMM-yy HH:mm:ss zzz", "EEE MMM d HH:mm:ss yyyy"};
    public static void reportOperation(StatEvent event) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The payload has a single field, for example {"operation_name":"实名"} for REALNAME.
            jsonObject.put("operation_name", event.label);
            LimitUtils.getInstance().sendEventId( 155, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static int parseDurationSeconds(String duration) {
        // Exactly three colon-separated parts are required. "01:02:03" gives 3600 + 120 + 3 =
        // 3723, while "02:03" or any non-numeric part gives -1.
        String[] split = duration.split(":");
        if (split.length == 3) {
            try {
                int hours = Integer.parseInt(split[0]);
                int minutes = Integer.parseInt(split[1]);
                int seconds = Integer.parseInt(split[2]);
                return hours * 3600 + minutes * 60 + seconds;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }
    public static String toHourMinute(String duration) {
        String ret = "";
        String[] split = duration.split(":");
        if (split.length == 3) {
            try {
                String h = split[0];
                String  m = split[1];
                // The seconds part is parsed only as a check. Non-numeric seconds make the method
                // return "" even though hours and minutes are kept as text; "01:02:03" gives
                // "01:02".
                int s = Integer.parseInt(split[2]);
                return h + ":" + m ;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Birth date (yyyyMMdd) from an 18-digit ID number; for other lengths the
     * 6-digit date is prefixed with "20" or "19". Returns null if nothing could be read.
     */
    public static String parseBirthDate(String idNumber) {
        String birthDate = null;
        try {
            if (idNumber.length() == 18) {
                birthDate = idNumber.substring(6, 14);
            } else {
                birthDate = idNumber.substring(6, 12);
                // Two-digit years below 30 are read as 2000s: "050312" becomes "20050312" and
                // "850312" becomes "19850312".
                if (Integer.parseInt(idNumber.substring(6, 8)) < 30) {
                    birthDate = "20" + birthDate;
                } else {
                    birthDate = "19" + birthDate;
                }
            }
        } catch (Exception e) {
            birthDate = null;
        }
        return birthDate;
    }

    public enum StatEvent {
        CHILD_STATEMENT("儿童声明"),
        CHILD_STATEMENT_NOT("儿童声明-拒绝"),
        GUIDIAN_REAL("监护人实名"),
        GUIDIAN_REAL_SUCCESS("监护人实名成功"),
        GUIDIAN_REAL_FAILE("监护人实名失败"),
        REALNAME("实名"),
        REALNAME_SUBMIT("实名-确认"),
        CHANGE_REAL_NAME_SHOW("实名认证弹窗——用户中心按钮点击"),
        CHANGE_CHILD_FORBID_SHOW("未成年禁玩弹窗——用户中心按钮点击"),
        CHANGE_CHIDL_PRIVACE_SHOW("儿童隐私保护弹窗——用户中心按钮点击"),

        CHANGE_GUADIAN_REAL_SHOW("监护人实名弹窗——用户中心按钮点击"),
        CHILD_TIME_LIMIT_SHOW("弹出未成年禁玩弹窗")
        ;
        /**
         * This is the text that reportOperation sends as operation_name.
         */
        public String label;
        StatEvent(String label) {
            this.label = label;
        }
    }
}
