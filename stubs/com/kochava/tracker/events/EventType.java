// Stand-in for the Kochava attribution SDK's event types (com.kochava.tracker.events.EventType),
// which no registry serves. Only the types the app sends.
package com.kochava.tracker.events;

/**
 * Each type keeps just the name the tracker logs.
 */
public enum EventType {
    PURCHASE("Purchase");

    private final String mEventName;

    EventType(String eventName) {
        mEventName = eventName;
    }

    public String getEventName() {
        return mEventName;
    }
}
