package org.fenberex.dialmyapp.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StreamUtils {
    private static final String ASSET_PREFIX = "asset:///";

    private StreamUtils() {
    }

    /**
     * Opens "asset:///path" from the app's assets; null when it is not there.
     */
    public static InputStream openAsset(Context context, String uri) {
        try {
            return context.getAssets().open(uri.startsWith(ASSET_PREFIX) ? uri.substring(ASSET_PREFIX.length()) : uri);
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * The whole stream as UTF-8 text, closing it; null for no stream or a failed read.
     */
    public static String getStreamContents(InputStream stream) {
        if (stream == null)
            return null;
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; )
                out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException ex) {
            return null;
        }
    }
}
