/*
 * Application class that gives callers a MainController built from the network request they pass
 * in, and keeps only the most recently built one in a static field.
 */
package com.obraren.muthoot.activity;

import android.content.Context;

import base.controller.BaseNetworkRequest;
import base.controller.MainController;

public class ProCpaApplication extends BaseApplication {
    private static MainController controller;
    public static Context context;

    public ProCpaApplication getApplication()
    {
        return this;
    }

    public static MainController getController(BaseNetworkRequest networkRequest) {
        // The controller is rebuilt on every call and overwrites the static field, so callers that
        // kept an earlier instance keep using that one.
        controller = MainController.buildNetworkInterface(networkRequest);
        return controller;
    }
}
