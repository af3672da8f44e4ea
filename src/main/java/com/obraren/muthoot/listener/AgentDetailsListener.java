/*
 * Callback contract for agent details: a PIN address result, a dealer list as MasterDataResponse,
 * and four separate error signals.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.appform.MasterDataResponse;

public interface AgentDetailsListener extends BaseListener {
    void errorMessage();
    void setPinAddress(PinAddressResponse pinAddressResponse);
    /**
     * This carries no argument, so implementers cannot learn the failure cause from the call
     * itself.
     */
    void pinAddressError();
    void agentSchemeErrror();
    void setIFSCErrorMessage();
    void setDealerList(MasterDataResponse masterDataResponses);
}
