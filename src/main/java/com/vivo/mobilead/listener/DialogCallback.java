/*
 * Has a single method, so callers can pass a lambda.
 */
package com.vivo.mobilead.listener;

// Answer of the video ad's prompt dialog: its action button was pressed.
public interface DialogCallback {
    void onConfirm();
}
