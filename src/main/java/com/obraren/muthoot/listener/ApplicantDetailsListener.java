/*
 * Callback contract for applicant details: a PIN address result, a PIN failure, and a general
 * error signal with no argument.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.addressdetails.PinAddressResponse;

public interface ApplicantDetailsListener extends BaseListener {
    void errorMessage();

    void setPinAddress(PinAddressResponse pinAddressResponse);

    void pinAddressError();
}
