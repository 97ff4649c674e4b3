/*
 * Receives the banner answer: the server's code and notices, or a local code with a null model.
 */
package com.belvitec.innotechgamesdk.listeners;

import com.belvitec.innotechgamesdk.model.BannerModel;

public interface IInnotechSDKBannerListener {
    void onResult(int code, BannerModel model);
}
