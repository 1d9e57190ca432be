/*
 * Base64-encodes a bitmap off the main thread through AppUtils.encodeBitmapToBase64, passing 100
 * along with it. On the main thread, the listener gets onSuccess with the string, or onError if
 * encoding threw or returned null.
 */
package com.jallerio.mvp.network.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.jallerio.util.AppUtils;

public class BitmapEncodeTask extends AsyncTask<Bitmap, Void, String> {
    private ResultListener callback;

    public BitmapEncodeTask(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Bitmap... bitmap) {
        String result;
        String parsedString = null;

        try {
            // Only the first bitmap is used. An empty argument list throws here, is caught, and
            // ends in onError.
            result = AppUtils.encodeBitmapToBase64(bitmap[0], 100);

            parsedString = result;
        } catch (Exception e) {
            // Ignore
        }

        return parsedString;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result != null)
            callback.onSuccess(result);
        else
            callback.onError();
    }
}
