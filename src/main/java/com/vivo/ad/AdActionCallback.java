/*
 * Holds the success and error callback that AdBase.handleClick passes when it opens a deeplink.
 */
package com.vivo.ad;

/**
 * 广告动作（如打开 deeplink）的结果回调
 */
public interface AdActionCallback {

    interface ResultCallback {
        void onSuccess();

        void onError(String message);
    }
}
