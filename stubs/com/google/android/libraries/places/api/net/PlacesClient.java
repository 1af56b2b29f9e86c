package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

// Stand-in for the Places SDK's PlacesClient (the served Places releases lack findCurrentPlace).
public interface PlacesClient {

    Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request);
}
