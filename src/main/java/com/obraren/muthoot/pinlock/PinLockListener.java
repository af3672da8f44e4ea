/*
 * Callbacks reporting a finished PIN, an emptied entry, and each intermediate change.
 */
package com.obraren.muthoot.pinlock;

public interface PinLockListener {

    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
