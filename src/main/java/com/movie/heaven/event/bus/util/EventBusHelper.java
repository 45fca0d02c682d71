/*
 * Posts every event as sticky on the default EventBus, so subscribers that register later still
 * receive the latest one of each type.
 */
package com.movie.heaven.event.bus.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void post(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
