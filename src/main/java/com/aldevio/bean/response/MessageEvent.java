package com.aldevio.bean.response;

/**
 * An EventBus event; eventId tells which:
 * 100003 login or profile changed, 100004 logged out, 100005 bills changed, 100006 unread messages
 * changed, 100008 cart changed, 100009 warehouse list changed, 100010 goods stock changed.
 */
public class MessageEvent {

    private int eventId;

    public MessageEvent(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }
}
