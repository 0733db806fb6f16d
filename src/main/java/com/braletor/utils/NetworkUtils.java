/*
 * Two checks for an active network that differ only in the toast text shown when there is none.
 */
package com.braletor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    //判断当前是否有可用网络，无网络时弹出提示
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        // A toast is shown only when there is no active network at all; an active network that
        // reports itself unavailable returns false without a toast.
        if (info != null) {
            return info.isAvailable();//判断网络是否可用
        } else {
            ToastUtils.show(context, "网络开小差了");
            return false;
        }
    }

    //判断当前是否有可用网络，无网络时弹出提示
    public static boolean isNetworkConnected2(Context context) {
        ConnectivityManager mConnectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();//判断网络是否可用
        } else {
            ToastUtils.show(context, "Network is not Connected");
            return false;
        }
    }
}
