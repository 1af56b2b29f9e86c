package cn.calsaza.uikit.googlemap;

import android.content.Context;

import com.google.android.libraries.places.api.Places;

/**
 * Starts the Google Places SDK with the app's key; ad.GoogleMapBridge.initGoogleMap calls init by
 * reflection once the privacy notice is agreed.
 */
public class GoogleMapInit {

    public static void init(Context context, String apiKey) {
        Places.initialize(context.getApplicationContext(), apiKey);
    }
}
