/*
 * Wraps the platform location service in a lazily created singleton that does nothing unless the
 * config switch is on. init stores the LocationManager and the listener. startLocation picks a
 * provider and registers a LocationListener on the main looper, and each fix is turned into JSON
 * for the listener. stopLocation and destroy unregister it. The calls share mLocationManager and
 * mLocationListener, so startLocation does nothing before init or after destroy.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.braletor.engine_common.listener.IMapEventListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位. Only "0" for "open_map" enables it. Fixes come from the platform's LocationManager and
 * reach the listener as JSON: latitude, longitude, accuracy, time and provider.
 */
public class MapImpl {
    private static final String OPEN_MAP = "0";
    private static MapImpl sMapImpl;
    /**
     * Read once in the constructor, so a later config change does not affect the existing
     * singleton.
     */
    private boolean isOpenMap = false;
    private LocationManager mLocationManager;
    private IMapEventListener mListener;
    private LocationListener mLocationListener;

    private MapImpl() {
        isOpenMap = OPEN_MAP.equals(SdkConfig.getInstance().getKey("open_map"));
        LogUtils.d("MapImpl--openMap : " + isOpenMap);
    }

    public static MapImpl getInstance() {
        if (sMapImpl == null) {
            synchronized (MapImpl.class) {
                if (sMapImpl == null) {
                    sMapImpl = new MapImpl();
                }
            }
        }
        return sMapImpl;
    }

    /**
     * The map key belongs to the map SDK; the platform's location service needs none.
     */
    public void init(Activity activity, String mapKey, IMapEventListener listener) {
        LogUtils.d("MapImpl--init mapKey : " + mapKey);
        if (!isOpenMap) {
            return;
        }
        // With the switch off this is never set and stays null, which makes startLocation return
        // early.
        mLocationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        mListener = listener;
    }

    /**
     * Uses gpsFirst (GPS before network when both are on), interval (ms between fixes) and
     * onceLocation (stop after the first fix). The other options are the map SDK's and are not
     * used by the platform's location service. A new start replaces the running one.
     */
    public void startLocation(int locationMode, boolean gpsFirst, int httpTimeOut, int interval, boolean needAddress, boolean onceLocation, boolean onceLocationLatest, int locationProtocol, boolean sensorEnable, boolean wifiScan, boolean locationCacheEnable, int geoLanguage) {
        LogUtils.d("MapImpl--startLocation");
        if (!isOpenMap || mLocationManager == null) {
            return;
        }
        // Any earlier listener is removed first, so only one registration is live at a time.
        stopLocation();
        String provider = null;
        // Example: with gpsFirst true, GPS off and network on, the loop picks network; with both
        // off, provider stays null and nothing is requested.
        String[] order = gpsFirst
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        for (String candidate : order) {
            if (mLocationManager.isProviderEnabled(candidate)) {
                provider = candidate;
                break;
            }
        }
        if (provider == null) {
            LogUtils.d("MapImpl--no location provider is on");
            return;
        }
        final boolean once = onceLocation;
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Unregistering before delivering makes a one-shot request stop after this fix.
                if (once) {
                    stopLocation();
                }
                if (mListener != null) {
                    mListener.onLocation(toJson(location));
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            // A negative interval is clamped to 0. A minimum distance of 0 reports each fix
            // however little the position moved, and callbacks run on the main looper whatever
            // thread calls this.
            mLocationManager.requestLocationUpdates(provider, Math.max(interval, 0), 0, mLocationListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Without the permission the listener is dropped, so stopLocation has nothing to
            // remove.
            LogUtils.e("MapImpl--startLocation no location permission : " + e.getMessage());
            mLocationListener = null;
        }
    }

    public void stopLocation() {
        LogUtils.d("MapImpl--stopLocation");
        if (mLocationManager != null && mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        // Cleared even when nothing was registered, so repeated calls do no harm.
        mLocationListener = null;
    }

    /**
     * Safe before init.
     */
    public void destroy() {
        LogUtils.d("MapImpl--destroy");
        stopLocation();
        // With the manager gone, later startLocation calls return early until init runs again.
        mListener = null;
        mLocationManager = null;
    }

    /**
     * Key order in the output is not fixed, since a HashMap backs it.
     */
    private static String toJson(Location location) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", location.getLatitude());
        map.put("longitude", location.getLongitude());
        map.put("accuracy", location.getAccuracy());
        map.put("time", location.getTime());
        map.put("provider", location.getProvider());
        return new JSONObject(map).toString();
    }
}
