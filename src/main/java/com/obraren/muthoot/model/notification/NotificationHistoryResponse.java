package com.obraren.muthoot.model.notification;

import java.util.List;

/**
 * Answer of GetNotificationHistory: status code and the notifications.
 */
public class NotificationHistoryResponse {

    /**
     * Text code; compare it with equals rather than ==.
     */
    private String statuscode;

    /**
     * Null, not empty, when the answer holds no notifications.
     */
    private List<NotificationAttribute> result;

    public String getStatuscode() {
        return statuscode;
    }

    public List<NotificationAttribute> getResult() {
        return result;
    }
}
