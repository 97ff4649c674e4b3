/*
 * Receives the server's code and message, or NETWORK_ERROR with the failure's text.
 */
package com.belvitec.innotechgamesdk.listeners;

public interface IInnotechSDKListener {
    void onResult(int code, String msg);
}
