// Stands in for com.crashlytics.android.Crashlytics (Crashlytics): there is no crash server here, and Android already logs uncaught crashes, so the kit adds nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public Crashlytics() {
    }
}
