package org.fenberex.dialmyapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.fenberex.dialmyapp.app.Subsystem;
import org.fenberex.dialmyapp.netconnection.NetConnection;

/**
 * Loads the icons of profiles and pages from their URLs (paths are the backend's).
 */
public class IconManager extends Subsystem {
    public IconManager(Context context) {
        super(context, "IconManager");
    }

    /**
     * Tells the callback the icon, on the SDK's executor; nothing when it can't be had.
     */
    public void getData(final String url, final ITypedCallback<Bitmap> callback) {
        execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = NetConnection.getInstance(application).download(url);
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null)
                    callback.onSucceed(bitmap);
                else
                    e("no icon at " + url);
            }
        });
    }
}
