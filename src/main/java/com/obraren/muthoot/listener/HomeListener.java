/*
 * Callback contract receiving an app version update response and actual-versus-target dashboard
 * data; it declares no error callback of its own.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.dashboard.ActualVsTargateModel;
import com.obraren.muthoot.model.dashboard.AppVersionUpdateResponse;

public interface HomeListener extends BaseListener {
    void setAppVersion(AppVersionUpdateResponse appVersionUpdateResponse);

    void actualVsTargetData(ActualVsTargateModel actualVsTargateModel);
}
