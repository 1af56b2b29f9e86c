package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

// Stand-in for the Places SDK's FindCurrentPlaceRequest (not in the served Places releases).
public final class FindCurrentPlaceRequest {

    private FindCurrentPlaceRequest() {
    }

    public static FindCurrentPlaceRequest newInstance(List<Place.Field> placeFields) {
        return new FindCurrentPlaceRequest();
    }
}
