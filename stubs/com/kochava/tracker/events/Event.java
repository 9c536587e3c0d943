// Stand-in for the Kochava attribution SDK's event (com.kochava.tracker.events.Event), which no
// registry serves: send() hands the event to the Tracker stand-in, which logs it. Only the members
// the app calls.
package com.kochava.tracker.events;

import com.kochava.tracker.Tracker;

/**
 * Keeps only the type's name, and send() goes through the shared Tracker.
 */
public final class Event {

    private final String mEventName;

    private Event(String eventName) {
        mEventName = eventName;
    }

    public static Event buildWithEventType(EventType eventType) {
        return new Event(eventType.getEventName());
    }

    public String getEventName() {
        return mEventName;
    }

    public void send() {
        Tracker.getInstance().send(this);
    }
}
