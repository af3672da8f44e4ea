/*
 * Callback contract for loan details: manufacturer list, model price details, BikeIQ data,
 * processing fee percentage, and an error signal with no argument. Its methods match
 * LoanDetailsUBListener exactly, so a class implementing both writes each method once.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.ProcessingFeePercentageResponse;
import com.obraren.muthoot.model.loandetails.BikeIQResponse;
import com.obraren.muthoot.model.loandetails.ModelDetailsResponse;
import com.obraren.muthoot.model.loandetails.manufacture.ManufactureListResponse;

public interface LoanDetailsNBListener extends BaseListener {
    void errorMessage();

    void setManufactureList(ManufactureListResponse manufactureListResponse);

    void setModelPriceDetails(ModelDetailsResponse modelDetailsResponse);

    void setBikeIQ(BikeIQResponse bikeIQResponse);

    void setPercentage(ProcessingFeePercentageResponse pfp);
}
