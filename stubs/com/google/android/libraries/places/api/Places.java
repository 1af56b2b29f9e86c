package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.PlacesClient;

// Stand-in for the Places SDK's entry point (the served Places releases lack the current-place API):
// no Places service is reachable here, so every current-place lookup fails with an ApiException.
public final class Places {

    private Places() {
    }

    // No Places service to set up here.
    public static void initialize(Context context, String apiKey) {
    }

    public static PlacesClient createClient(Context context) {
        return request -> Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "Places service not available")));
    }
}
