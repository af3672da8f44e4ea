package com.obraren.muthoot.helperclasses;

import android.widget.CheckBox;

public class DataStorageClass {
	private String strName1 = null;
	private CheckBox cb = null;
	public DataStorageClass(){}

    public DataStorageClass(String strName1, CheckBox cb) {
        this.strName1 = strName1;
        this.cb = cb;
    }
    public String getStrName1() {
        return strName1;
    }

    public CheckBox getCb() {
        return cb;
    }
}
