// Stands in for io.fabric.sdk.android.Fabric (Fabric): starts the given kits once, with the application context.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric singleton;
    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    /** Only the first call starts kits, as with the real library; later calls return the same instance. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (context == null) throw new IllegalArgumentException("Context must not be null.");
        if (singleton == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            singleton = new Fabric(new ArrayList<>(Arrays.asList(kits)));
            for (Kit kit : singleton.kits) {
                kit.onStart(app);
                Log.d("Fabric", "Initialized kit " + kit.getClass().getSimpleName());
            }
        }
        return singleton;
    }
}
