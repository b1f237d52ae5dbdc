// Stand-in for Google's push client (InstanceID of Play services' GCM), which no registry here
// serves. It hands out a new token for each request; no Google server is asked.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class InstanceID {
    private static InstanceID instance;

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null)
            instance = new InstanceID();
        return instance;
    }

    public String getToken(String authorizedEntity, String scope, Bundle options) {
        return authorizedEntity + "-" + UUID.randomUUID();
    }
}
