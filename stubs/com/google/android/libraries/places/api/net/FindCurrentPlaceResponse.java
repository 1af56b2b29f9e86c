package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.PlaceLikelihood;

import java.util.List;

// Stand-in for the Places SDK's FindCurrentPlaceResponse (not in the served Places releases).
public abstract class FindCurrentPlaceResponse {

    public abstract List<PlaceLikelihood> getPlaceLikelihoods();
}
