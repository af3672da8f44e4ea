/*
 * Callback contract adding one signal with no argument, setSalesRejectedError, to BaseListener.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

public interface CaseSearchListener extends BaseListener {
    void setSalesRejectedError();
}
