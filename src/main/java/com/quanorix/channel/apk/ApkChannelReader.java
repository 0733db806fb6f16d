package com.quanorix.channel.apk;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

/**
 * Reads the channel written into an APK's zip comment as "key=value" pairs, one per line or
 * separated by ';' or '&', e.g. "channel_id=11;distributor_id=2".
 */
public class ApkChannelReader {

    /**
     * Returns the pairs found, an empty map when the APK has no comment. Throws when the file is
     * not a readable zip.
     */
    public static Map<String, String> readChannelInfo(File apk) throws IOException {
        // Collects the pairs in a HashMap, so a key repeated in the comment keeps its last value.
        Map<String, String> info = new HashMap<>();
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            // A zip with no comment yields the empty map rather than an error.
            if (comment == null) {
                return info;
            }
            // A run of separators counts as one split, e.g. "a=1;\r\nb=2" gives two pairs.
            for (String pair : comment.split("[;&\\r\\n]+")) {
                int eq = pair.indexOf('=');
                // Pieces without '=' or with an empty key are dropped. Only the first '=' splits,
                // so "a=b=c" maps a to "b=c".
                if (eq > 0) {
                    info.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return info;
    }
}
