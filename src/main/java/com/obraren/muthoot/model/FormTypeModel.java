package com.obraren.muthoot.model;

/**
 * One entry of the form-type spinner: the form type shown and its id.
 */
public class FormTypeModel {

    private String formType;

    private String formId;

    /**
     * Both values are fixed here; with no setters, an entry never changes after creation.
     */
    public FormTypeModel(String formType, String formId) {
        this.formType = formType;
        this.formId = formId;
    }

    public String getFormType() {
        return formType;
    }

    public String getFormId() {
        return formId;
    }
}
