/*
 * Reads the file at a given path as Base64 off the main thread through AppUtils.readFileAsBase64.
 * The listener gets the string on the main thread, or onError if reading threw or produced null.
 */
package com.jallerio.mvp.network.task;

import android.os.AsyncTask;

import com.jallerio.util.AppUtils;

public class StringFetchTask extends AsyncTask<String, Void, String> {
    private ResultListener callback;

    public StringFetchTask(ResultListener callback) {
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
            // Only the first path is read. Extra arguments are ignored, and none at all ends in
            // onError.
            result = AppUtils.readFileAsBase64(path[0]);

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
