package com.quanorix.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file from the app's assets to a path on disk.
 */
public class AssetExtractor {

    /**
     * Creates the parent folders and overwrites the target. Returns false, and logs, on any error.
     */
    public static boolean extract(Context context, String asset, String destPath) {
        // Only the parent folders are created here; the target file itself is created or truncated
        // when the output stream opens.
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at the end of the asset, and a short read writes just its n
            // bytes.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            Log.e("LogUtils", "extract " + asset + " fail", e);
            // Removes a partial copy, so a later run never finds a truncated file at destPath.
            dest.delete();
            return false;
        }
    }
}
