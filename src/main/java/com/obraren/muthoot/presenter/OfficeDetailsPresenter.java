/*
 * Looks up address details for a PIN code and gives the PinAddressResponse to the attached
 * OfficeDetailsFragment. getAddressFromPin enqueues a get_address request. A successful reply goes
 * to the fragment's setPinAddress, and an error reply goes to
 * officeDetailsListener.pinAddressError.
 */
package com.obraren.muthoot.presenter;

import base.controller.BaseNetworkRequest;
import base.controller.NetworkCallback;
import base.presenter.BasePresenter;

import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.fragments.OfficeDetailsFragment;
import com.obraren.muthoot.listener.OfficeDetailsListener;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;

import java.util.HashMap;

public class OfficeDetailsPresenter extends BasePresenter implements NetworkCallback {
    /**
     * Must be assigned before an error reply arrives; otherwise the exception is caught and
     * printed in handleErrorMessage and the failure goes unreported.
     */
    public OfficeDetailsListener officeDetailsListener;

    @Override
    public void handleResponse(Object responseObject, String forApi) {
        switch (forApi){
            case "get_address":
                // A null reply is skipped. A view that is not an OfficeDetailsFragment makes the
                // cast throw, which is caught and only printed.
                if(responseObject != null){
                    try {
                        ((OfficeDetailsFragment)getmView()).setPinAddress((PinAddressResponse) responseObject);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

        }
    }

    @Override
    public void handleErrorMessage(Object responseObject, String forApi) {
        switch (forApi){
            case "get_address":
                try {
                    officeDetailsListener.pinAddressError();
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void handleServerError(Object responseObject, String forApi) {

    }

    public void getAddressFromPin(String pinCode){
        HashMap<String,String> params = new HashMap<>();
        params.put("PinCode", pinCode);
        ProCpaApplication.getController(new BaseNetworkRequest<>("get_address", this, null, "http://203.0.113.1:8025/",
                null, params, null, PinAddressResponse.class)).enqueueCall();
    }
}
