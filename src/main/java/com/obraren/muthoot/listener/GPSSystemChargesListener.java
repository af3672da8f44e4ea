/*
 * Callback contract receiving a GPS system charges response, or an error signal with no argument.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.loandetails.GPSSystemChargesResponse;

public interface GPSSystemChargesListener extends BaseListener {
    void errorMessage();

    void setGPSSystemCharges(GPSSystemChargesResponse gpsSystemChargesResponse);
}
