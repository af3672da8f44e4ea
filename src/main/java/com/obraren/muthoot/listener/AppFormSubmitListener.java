/*
 * Callback contract for the final submission response and PIN address lookup outcomes, with the
 * PIN failure reported without any details.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;

public interface AppFormSubmitListener extends BaseListener {
    void appFinalSubmit(SubmitFinalResponse submitFinalResponse);
    void setPinAddress(PinAddressResponse pinAddressResponse);
    void pinAddressError();
}
