/*
 * Single-method callback, outside BaseListener, taking a boxed Integer position that may be null.
 */
package com.obraren.muthoot.listener;

public interface FragmentResetCallBackListener {

    void resetDashBoardFragment(Integer pos);
}
