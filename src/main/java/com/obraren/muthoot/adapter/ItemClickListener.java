/*
 * Receives a tapped row's view and its adapter position from the adapters.
 */
package com.obraren.muthoot.adapter;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
