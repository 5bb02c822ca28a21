// Stands in for Fabric (io.fabric.sdk.android.Fabric), which starts the crash-report kit. Nothing
// is reported here: a crash stays in the host's log.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
