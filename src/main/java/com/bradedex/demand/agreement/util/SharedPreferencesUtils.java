/*
 * Static helpers that read and write single values in the Constant.PRIVACY_AGREEMENT preferences
 * file. The string put and remove use apply, which writes to disk asynchronously; the boolean,
 * long and int puts use commit, which writes synchronously. Missing keys read as "", false, 0 or
 * -9999, depending on the type.
 */
package com.bradedex.demand.agreement.util;

import android.content.Context;

public class SharedPreferencesUtils {


    public static void putSpString(Context context,String key,String value){
        context.getSharedPreferences(Constant.PRIVACY_AGREEMENT, Context.MODE_PRIVATE).edit().putString(key,value).apply();
    }


    public static String getSpString(Context context,String key){
        // Only the string getter guards against a null context; every other helper dereferences it
        // directly.
        if(context==null){return "";}
        return   context.getSharedPreferences(Constant.PRIVACY_AGREEMENT, Context.MODE_PRIVATE).getString(key,"");
    }

    public static void putSpBoolean(Context context,String key,boolean value){
        context.getSharedPreferences(Constant.PRIVACY_AGREEMENT, Context.MODE_PRIVATE).edit().putBoolean(key,value).commit();
    }


    public static boolean getSpBoolean(Context context,String key){
        return   context.getSharedPreferences(Constant.PRIVACY_AGREEMENT, Context.MODE_PRIVATE).getBoolean(key,false);
    }

    /**
     * value is unboxed for putLong, so passing null throws NullPointerException.
     */
    public static void putSpLong(Context context,String key,Long value){
        context.getSharedPreferences(Constant.PRIVACY_AGREEMENT, Context.MODE_PRIVATE).edit().putLong(key,value).commit();
    }


    public static Long getSpLong(Context context,String key){
        return   context.getSharedPreferences(Constant.PRIVACY_AGREEMENT, Context.MODE_PRIVATE).getLong(key,0);
    }

    public static void putSpInt(Context context,String key,int value){
        context.getSharedPreferences(Constant.PRIVACY_AGREEMENT, Context.MODE_PRIVATE).edit().putInt(key,value).commit();
    }


    public static int getSpInt(Context context,String key){
        // -9999 is returned for an absent key, so a stored 0 can be told apart from a missing
        // value.
        return   context.getSharedPreferences(Constant.PRIVACY_AGREEMENT, Context.MODE_PRIVATE).getInt(key,-9999);
    }

    public static void remove(Context context, String key){
        context.getSharedPreferences(Constant.PRIVACY_AGREEMENT, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
