/*
 * Callback contract receiving a sales cases allocation response, or an error signal with no
 * argument.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.salesallocation.SalesCasesAllocationResponse;

public interface SalesAllocationListener extends BaseListener {

    void setSalesApplication(SalesCasesAllocationResponse salesCasesAllocationResponse);

    void salesApplicationError();

}
