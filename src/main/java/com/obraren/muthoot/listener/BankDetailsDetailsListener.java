/*
 * Callback contract with two error signals that take no arguments: a general one and an IFSC one.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

public interface BankDetailsDetailsListener extends BaseListener {
    void errorMessage();

    void setIFSCErrorMessage();
}
