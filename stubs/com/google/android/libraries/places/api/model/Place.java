package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

// Stand-in for the Places SDK's Place in its older form (the served Places releases lack these
// members): the fields a current-place request may ask for and the place's position.
public abstract class Place {

    public enum Field {
        ADDRESS, NAME, LAT_LNG
    }

    public abstract LatLng getLatLng();
}
