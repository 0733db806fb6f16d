// Stand-in for the in-house push library's (com.bradedex.pushlib) event callback. Event ids:
// 1 message, 2 notification click, 3 Huawei, 4 Xiaomi, 5 Meizu.
package com.bradedex.pushlib.eventbus;

public interface EventListener {
    void onEvent(int eventId, Object eventData);
}
