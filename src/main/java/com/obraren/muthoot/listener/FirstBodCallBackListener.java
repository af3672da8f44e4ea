/*
 * Callback contract, outside BaseListener, reporting a boxed Integer position, either with or
 * without FirstBODFormsData.
 */
package com.obraren.muthoot.listener;

import com.obraren.muthoot.db.FirstBODFormsData;

public interface FirstBodCallBackListener {

    void setCallBackForFBOD(Integer position, FirstBODFormsData formsData);

    void setCallBackForFragment(Integer position);

}
