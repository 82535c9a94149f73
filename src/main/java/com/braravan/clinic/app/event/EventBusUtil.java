/*
 * Static wrapper around one greenrobot EventBus instance. It also keeps its own set of objects
 * registered through it. init must run before any other method, because post, register, unregister
 * and postSticky use the bus and the register calls use the set.
 */
package com.braravan.clinic.app.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

import java.util.HashSet;
import java.util.Set;

public final class EventBusUtil {
    private static EventBus eventBus;
    private static Set<Object> registeredObjects;
    private static Set<Object> pendingObjects;
    private static EventBusBuilder eventBusBuilder;

    /**
     * Builds the bus only on the first call, from the builder if one is set, otherwise the
     * library's default bus. Every call resets both sets to empty, so a second init forgets
     * earlier registrations while the bus keeps them.
     */
    public static void init() {
        if (eventBus == null) {
            eventBus = eventBusBuilder == null ? EventBus.getDefault() : eventBusBuilder.build();
        }
        registeredObjects = new HashSet<>();
        pendingObjects = new HashSet<>();
    }

    public static void post(Object o) {
        eventBus.post(o);
    }

    public static void unregister(Object o) {
        eventBus.unregister(o);
        // The set is updated after the bus call, so if the bus throws, the set is left unchanged.
        registeredObjects.remove(o);
    }

    public static void register(Object o) {
        eventBus.register(o);
        // The bus registers first; if it throws, for example on an object with no subscriber
        // methods, the object is not added to the set.
        registeredObjects.add(o);
    }

    /**
     * Answers only from this class's own set, so an object registered directly on the bus reports
     * false.
     */
    public static boolean isRegistered(Object o) {
        return registeredObjects.contains(o);
    }

    /**
     * Posts o and keeps it as the bus's sticky event of its type, so a subscriber registered later
     * still receives it.
     */
    public static void postSticky(Object o) {
        eventBus.postSticky(o);
    }
}
