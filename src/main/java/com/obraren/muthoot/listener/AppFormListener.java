/*
 * Callback contract receiving application form data, or an error signal that carries no argument.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;

public interface AppFormListener extends BaseListener {
    void applicationFormDataError();
    void setApplicationFormData(ApplicationFormResponse applicationFormResponse);
}
