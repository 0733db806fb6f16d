/*
 * Shows short toasts from any thread by posting each one to a handler on the main looper. On API
 * levels up to Q, a new toast is skipped while an earlier one is still attached to its window. The
 * attach listener on the toast's view toggles sClickable for this. Above Q, every call shows its
 * toast.
 */
package com.braletor.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Read and written only inside runnables on the main looper, so the flag needs no locking.
     */
    private static boolean sClickable = true;
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final String text) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Above Q, getView returns null for text toasts, so the attach listener can only
                // be added in the older branch.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                } else {
                    if (sClickable) {
                        Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
                        toast.setText(text);
                        toast.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                                sClickable = false;
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                sClickable = true;
                            }
                        });
                        toast.show();
                    }
                }
            }
        });
    }
}
