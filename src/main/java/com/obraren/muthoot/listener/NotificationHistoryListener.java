/*
 * Single callback receiving a NotificationHistoryResponse, with no error method declared here.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.notification.NotificationHistoryResponse;

public interface NotificationHistoryListener extends BaseListener {
    void setNotificationHistory(NotificationHistoryResponse response);
}
