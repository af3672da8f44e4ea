/*
 * Callback contract for lead input: a PIN address outcome, dealer data, and a general error signal
 * with no argument.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.agentdetails.DealerMasterDataResponse;

public interface LeadInputDetailsListener extends BaseListener {
    void errorMessage();

    void setPinAddress(PinAddressResponse pinAddressResponse);

    void pinAddressError();

    /**
     * Unlike setDealerList in AgentDetailsListener, this takes DealerMasterDataResponse, so in a
     * class implementing both interfaces the two are separate overloads.
     */
    void setDealerList(DealerMasterDataResponse dealerMasterDataResponse);
}
