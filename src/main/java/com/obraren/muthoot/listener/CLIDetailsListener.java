/*
 * Callback contract receiving CLI bank master data and a CLI base rate response, plus an error
 * signal with no argument.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.appform.MasterDataResponse;
import com.obraren.muthoot.model.cli.CLIBaseRateResponse;

public interface CLIDetailsListener extends BaseListener {
    void errorMessage();

    void setCLIBank(MasterDataResponse masterDataResponse);

    void setCLIBaseRate(CLIBaseRateResponse cliBaseRateResponse);
}
