/*
 * Watches a Smack XMPP connection and logs each state change. When the connection closes on error,
 * it shows an indefinite Snackbar on the given view. The snackbar field links the callbacks:
 * connectionClosedOnError creates and shows it, and authenticated dismisses it through
 * reconnectionSuccessful only once one exists.
 */
package com.jallerio.chat.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.learningcurve_plp.R;
import com.jallerio.MyApplication;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public class ReconnectionListener implements ConnectionListener {
    private static final String TAG = "c";


    private View view;
    private Snackbar snackbar;

    public ReconnectionListener(View view) {
        this.view = view;
    }


    public void reconnectingIn(int i) {

    }

    /**
     * The null check is needed because no Snackbar exists until an error has occurred.
     */
    public void reconnectionSuccessful() {
        Log.i(TAG, "reconnectionSuccessful()");

        if (snackbar != null) snackbar.dismiss();
    }

    public void reconnectionFailed(Exception e) {
        Log.i(TAG, "reconnectionFailed(): " + e.getLocalizedMessage());
    }

    // XMPP connection state listener

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        Log.i(TAG, "authenticated()");
        // Smack tells of a reconnection only by authenticating again after the error.
        if (snackbar != null) reconnectionSuccessful();
    }

    @Override
    public void connected(XMPPConnection connection) {
        Log.i(TAG, "connected()");
    }

    @Override
    public void connectionClosed() {
        Log.i(TAG, "connectionClosed()");
    }

    @Override
    public void connectionClosedOnError(Exception error) {
        Log.i(TAG, "connectionClosedOnError(): " + error.getLocalizedMessage());
        // LENGTH_INDEFINITE keeps the message on screen until reconnectionSuccessful dismisses it;
        // each error replaces the stored Snackbar reference.
        snackbar = Snackbar.make(
                view,
                MyApplication.getInstance().getString(R.string.msg_error_connection),
                Snackbar.LENGTH_INDEFINITE
        );
        snackbar.show();
    }
}
