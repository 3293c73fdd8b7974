/*
 * Lets the bridge and link router drive the web view without knowing its class: page loading,
 * messages each way, and a stored click URL that a later performClick uses.
 */
package com.vivo.web;

// The web view as seen by its bridge and link router.
public interface ClickHandler {

    void loadDefaultPage();

    // Native -> page message.
    void handle(String message);

    // Page -> native bridge URL.
    void handleUrl(String url);

    // An ad-click URL found in the page; performClick() then hands it to the host's click listener.
    void setClickUrl(String url);

    boolean performClick();
}
