/*
 * Carries only a type tag; getType returns the field, which starts as "notif".
 */
package com.ixrizo.bt.app.notification;

public class NotificationsUpdatedEvent {
    String type = "notif";

    public String getType() {
        return type;
    }
}
