/*
 * Pairs a case id string with an Android CheckBox: the two-argument constructor sets both once,
 * the empty constructor leaves both null, and the getters only read them.
 */
package com.obraren.muthoot.helperclasses;

import android.widget.CheckBox;

public class DataStorageClass {
	private String caseId = null;
	private CheckBox cb = null;
	public DataStorageClass(){}

    public DataStorageClass(String caseId, CheckBox cb) {
        this.caseId = caseId;
        this.cb = cb;
    }
    public String getCaseId() {
        return caseId;
    }

    public CheckBox getCb() {
        return cb;
    }
}
