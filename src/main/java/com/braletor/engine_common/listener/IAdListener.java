package com.braletor.engine_common.listener;

import java.util.Map;

/**
 * Ad events; each map describes the ad (type, position, view config and so on).
 */
public interface IAdListener {
    /**
     * Keys and values are untyped Objects, so each reader casts what it takes out.
     */
    void loadSuccess(Map<Object, Object> map);

    void loadFail(Map<Object, Object> map);

    void showSuccess(Map<Object, Object> map);

    void showFail(Map<Object, Object> map);

    void adClosed(Map<Object, Object> map);

    void adClicked(Map<Object, Object> map);

    void showComplete(Map<Object, Object> map);
}
