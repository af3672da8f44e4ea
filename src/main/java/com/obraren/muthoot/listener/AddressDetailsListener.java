/*
 * Callback contract delivering a PIN address lookup result, or a failure signal with no details.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.addressdetails.PinAddressResponse;

public interface AddressDetailsListener extends BaseListener {
    void setPinAddress(PinAddressResponse pinAddressResponse);
    void pinAddressError();
}
