package com.aldevio.toolslibrary.download;

/**
 * EventBus message of the tool library. Event 100 carries the update download progress
 * (an Integer 0..100) posted by DownloadService.
 */
public class LibMessageEvent {

    private int eventId;
    private Object message;

    public LibMessageEvent(int eventId, Object message) {
        this.eventId = eventId;
        this.message = message;
    }

    public int getEventId() {
        return eventId;
    }

    public Object getMessage() {
        return message;
    }
}
