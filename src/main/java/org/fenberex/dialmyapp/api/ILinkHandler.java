package org.fenberex.dialmyapp.api;

import android.net.Uri;

/**
 * Opens the links that the SDK's pages hand to the app.
 */
public interface ILinkHandler {
    void handle(Uri uri);
}
