package com.shjuhe.sdk.callback;

/** Stand-in for the channel SDK's exit dialog callback. */
public interface ExitListener {
    void onConfirm();

    void onCancel();
}
