/*
 * Builds a titled, fixed-height scrolling message with LimitTipDialog's shared panel, text and
 * button helpers. Callers fill titleView and messageView before showing the dialog. The layout is
 * not changed after construction.
 */
package com.ixtenix.talkingfriends.bradedex;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The 温馨提示 rules notice for minors, built in code; either button closes it.
 */
public class WarmTipDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;

    public WarmTipDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        LinearLayout panel = LimitTipDialog.panel(this, activity);
        titleView = LimitTipDialog.text(activity, 18, Color.BLACK);
        messageView = LimitTipDialog.text(activity, 14, Color.DKGRAY);
        // Start gravity replaces the centred gravity that LimitTipDialog.text set, so long text
        // reads left-aligned.
        messageView.setGravity(Gravity.START);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(messageView);
        panel.addView(titleView);
        // The scroll area is fixed at 240dp high, so longer text scrolls instead of making the
        // dialog taller.
        panel.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DrawableUtils.dpToPx(activity, 240)));
        cancelButton = LimitTipDialog.button(activity, "取消", Color.LTGRAY, Color.BLACK);
        confirmButton = LimitTipDialog.button(activity, "确认", 0xFFFF8A00, Color.WHITE);
        panel.addView(LimitTipDialog.row(activity, cancelButton, confirmButton));
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> dismiss());
    }
}
