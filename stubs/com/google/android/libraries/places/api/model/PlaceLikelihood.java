package com.google.android.libraries.places.api.model;

// Stand-in for the Places SDK's PlaceLikelihood (not in the served Places releases).
public abstract class PlaceLikelihood {

    public abstract Place getPlace();
}
