/*
 * Callback that ConnectivityReceiver invokes with the network-availability flag on each broadcast.
 */
package com.ixrizo.bt.app.receiver;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean state);
}
