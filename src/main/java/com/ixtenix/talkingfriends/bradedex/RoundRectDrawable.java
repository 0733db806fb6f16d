/*
 * A ShapeDrawable painted in one color, whose outline is a rounded rectangle with a separate
 * radius in pixels for each corner. A corner given zero or less stays square.
 */
package com.ixtenix.talkingfriends.bradedex;

import android.graphics.drawable.ShapeDrawable;

/**
 * 圆角背景 <br/> {@link DrawableUtils#createRoundRect(int, int, int, int)} 设置圆角半径
 * {@link android.graphics.drawable.ShapeDrawable#getPaint()}设置背景颜色
 */
public class RoundRectDrawable extends ShapeDrawable {

    public RoundRectDrawable(int color, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        super();
        getPaint().setColor(color);
        setShape(DrawableUtils.createRoundRect(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
    }

}
