/*
 * Encodes the image file at a given path to Base64 off the main thread through
 * AppUtils.encodeImageFileToBase64. The listener gets the string on the main thread, or onError
 * when encoding threw or produced null.
 */
package com.jallerio.mvp.network.task;

import android.os.AsyncTask;

import com.jallerio.util.AppUtils;

public class StringParseTask extends AsyncTask<String, Void, String> {
    private ResultListener callback;

    public StringParseTask(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... path) {
        String result;
        String parsedString = null;

        try {
            // Only the first path is used. An empty argument list throws, is caught, and ends in
            // onError.
            result = AppUtils.encodeImageFileToBase64(path[0]);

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
