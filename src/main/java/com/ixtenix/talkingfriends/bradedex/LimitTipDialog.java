/*
 * Builds the notice panel in code and routes its buttons to real-name entry, a refusal report, or
 * finishing the activity. Callers set the title and content, choose a layout with withAction, and
 * set code and chargeMoney, which are read only when a button is clicked. Every button dismisses
 * the dialog first. CountdownPage and WarmTipDialog also use the static helpers panel, text,
 * button and row, so changing those helpers restyles all three dialogs.
 */
package com.ixtenix.talkingfriends.bradedex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The anti-addiction and payment-limit notice, built in code (the module has no resources).
 * withAction(action, true) shows one button labelled action; false shows cancel and confirm.
 * 前往实名 opens real-name entry; with a payment code (1002 over the limit, 1003 refused) the other
 * buttons report the refusal through LimitUtils.setLimitMoney; 退出游戏, and 知道了 on a 防沉迷提示
 * (a block that stops the time counting), also finish the game.
 */
public class LimitTipDialog extends Dialog {
    /** Title of the last tip shown; LimitUtils branches on it when a verification fails. */
    public static String tipType = "";
    /**
     * code and chargeMoney stay -1 unless set; reportRefusal then does nothing, because it reports
     * only 1002 and 1003.
     */
    public int code = -1;
    public int chargeMoney = -1;
    /**
     * These labels are read once in the constructor; changing the fields afterwards does not
     * change the buttons' text.
     */
    public String cancelText = "取消";
    public String confirmText = "前往实名";
    public TextView titleView;
    public TextView contentView;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView actionButton;
    private final Activity activity;

    public LimitTipDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        LinearLayout panel = panel(this, activity);
        titleView = text(activity, 18, Color.BLACK);
        contentView = text(activity, 15, Color.DKGRAY);
        panel.addView(titleView);
        panel.addView(contentView);
        cancelButton = button(activity, cancelText, Color.LTGRAY, Color.BLACK);
        confirmButton = button(activity, confirmText, 0xFFFF8A00, Color.WHITE);
        // All three buttons share one row. withAction hides either the action button or the cancel
        // and confirm pair, and a hidden (GONE) button takes no width.
        actionButton = button(activity, "确认", 0xFFFF8A00, Color.WHITE);
        panel.addView(row(activity, cancelButton, confirmButton, actionButton));
        cancelButton.setOnClickListener(v -> {
            dismiss();
            reportRefusal();
        });
        confirmButton.setOnClickListener(v -> {
            dismiss();
            goRealName();
        });
        actionButton.setOnClickListener(v -> {
            dismiss();
            // The branch depends on the label at click time, so the text passed to withAction must
            // match these strings exactly.
            String action = actionButton.getText().toString();
            if ("前往实名".equals(action)) {
                goRealName();
            } else {
                reportRefusal();
                // contentEquals compares the title by content, because getText returns a
                // CharSequence that need not be a String.
                boolean blocked = "知道了".equals(action) && "防沉迷提示".contentEquals(titleView.getText());
                // The refusal is reported before the activity is finished.
                if ("退出游戏".equals(action) || blocked) this.activity.finish();
            }
        });
    }

    public LimitTipDialog withTitle(String title) {
        // tipType is static, so the most recently titled dialog sets it even while an earlier
        // dialog is still open.
        tipType = title;
        titleView.setText(title);
        return this;
    }

    public LimitTipDialog withAction(String action, boolean singleButton) {
        actionButton.setText(action);
        actionButton.setVisibility(singleButton ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        confirmButton.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        return this;
    }

    private void reportRefusal() {
        if (code == 1002 || code == 1003) LimitUtils.getInstance().setLimitMoney(code, chargeMoney);
    }

    /** The channel's own verification in channel mode, else the built-in real-name page. */
    private static void goRealName() {
        LimitUtils limit = LimitUtils.getInstance();
        // A missing isChannelVerfy flag counts as false and opens the built-in page. In channel
        // mode with no interface registered, nothing opens.
        if (limit.getSP().getBoolean("isChannelVerfy", false)) {
            if (limit.getChannelVerifyInterface() != null) limit.getChannelVerifyInterface().channelVerify();
        } else {
            limit.showBradedexIDCardView();
        }
    }

    /** A white rounded panel as the dialog's only content, not cancelable from outside. */
    static LinearLayout panel(Dialog dialog, Context context) {
        // The title feature must be requested before setContentView; requesting it after content
        // has been added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        int pad = DrawableUtils.dpToPx(context, 16);
        int radius = DrawableUtils.dpToPx(context, 10);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        panel.setBackground(new RoundRectDrawable(Color.WHITE, radius, radius, radius, radius));
        // The panel is 320dp wide and as tall as its content; the transparent window background
        // lets the rounded corners show.
        dialog.setContentView(panel, new ViewGroup.LayoutParams(DrawableUtils.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return panel;
    }

    static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        // setTextSize with one argument takes scaled pixels (sp).
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setPadding(0, 0, 0, DrawableUtils.dpToPx(context, 12));
        return view;
    }

    static TextView button(Context context, String label, int background, int color) {
        TextView view = new TextView(context);
        int radius = DrawableUtils.dpToPx(context, 18);
        int pad = DrawableUtils.dpToPx(context, 10);
        view.setText(label);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setBackground(new RoundRectDrawable(background, radius, radius, radius, radius));
        return view;
    }

    /** Buttons side by side, sharing the width. */
    static LinearLayout row(Context context, TextView... buttons) {
        LinearLayout row = new LinearLayout(context);
        int gap = DrawableUtils.dpToPx(context, 6);
        for (TextView b : buttons) {
            // Zero width with weight 1 splits the row evenly among the visible buttons. With one
            // visible button, that button spans the row less a 6dp margin on each side.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(gap, 0, gap, 0);
            row.addView(b, lp);
        }
        return row;
    }
}
