package com.braletor.engine_common.event;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * In-process event ids between the SDK parts. fireEvent calls the listeners of the id at once on
 * the calling thread; postEvent does so later on the main looper.
 */
public class EventBus {
    private static volatile EventBus instance;
    private final SparseArray<List<EventListener>> listeners = new SparseArray<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    /**
     * A listener is added once per id; adding it again has no effect.
     */
    public synchronized void addListener(int eventId, EventListener listener) {
        List<EventListener> list = listeners.get(eventId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void fireEvent(int eventId) {
        fireEvent(eventId, null);
    }

    public void fireEvent(int eventId, Object eventData) {
        List<EventListener> targets;
        synchronized (this) {
            List<EventListener> list = listeners.get(eventId);
            // An event for an id with no listeners is dropped, not kept for a listener added
            // later.
            if (list == null) {
                return;
            }
            // The copy lets a listener add listeners during its own call without disturbing this
            // loop, and lets the listeners run outside the lock.
            targets = new ArrayList<>(list);
        }
        for (EventListener listener : targets) {
            listener.onEvent(eventId, eventData);
        }
    }

    public void postEvent(int eventId) {
        postEvent(eventId, null);
    }

    public void postEvent(final int eventId, final Object eventData) {
        // Posted events run on the main thread in post order, after the caller returns. Listeners
        // are looked up when the event runs, not when it is posted.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fireEvent(eventId, eventData);
            }
        });
    }
}
