/*
 * Exposes two string getters to the overlay page's JavaScript. One gets its value from
 * ResourceUtils. The other reads the selected gallery item through a new GalleryState built on the
 * given service for each call.
 */
package com.ixtevan.services;

import android.app.Service;
import android.webkit.JavascriptInterface;

import app.feature.GalleryState;
import app.feature.ResourceUtils;

public class OverlayServiceBridge {

    private Service service;

    public OverlayServiceBridge(Service service) {
        this.service = service;
    }

    @JavascriptInterface
    public String getPackageName() {
        return ResourceUtils.getRatingPackage(null, "package");
    }

    @JavascriptInterface
    public String getGallerySelectedItem() {
        GalleryState galleryState = new GalleryState(service);
        return galleryState.getSelectedItem();
    }

}
