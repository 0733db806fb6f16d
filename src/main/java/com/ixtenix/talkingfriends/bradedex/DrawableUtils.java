/*
 * Helpers that build rounded-rectangle shapes with a separate radius for each corner and convert
 * dp to pixels using the device density.
 */
package com.ixtenix.talkingfriends.bradedex;

import android.content.Context;
import android.graphics.drawable.shapes.RoundRectShape;

public class DrawableUtils {

    public static RoundRectShape createRoundRect(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        // Holds eight values, an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left. A radius of zero or less leaves that corner at 0,
        // which is a square corner.
        float[] OuterRadii = new float[8];
        if (topLeftRadius > 0) {
            OuterRadii[0] = OuterRadii[1] = topLeftRadius;
        }
        if (topRightRadius > 0) {
            OuterRadii[2] = OuterRadii[3] = topRightRadius;
        }
        if (bottomRightRadius > 0) {
            OuterRadii[4] = OuterRadii[5] = bottomRightRadius;
        }
        if (bottomLeftRadius > 0) {
            OuterRadii[6] = OuterRadii[7] = bottomLeftRadius;
        }
        return new RoundRectShape(OuterRadii, null, null);
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }
}
