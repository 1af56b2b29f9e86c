/*
 * Retrofit callback that ignores a JSON call's outcome: onResponse and onFailure both do nothing,
 * so a request sent with it is fire-and-forget. It keeps its creating client in a field.
 */
package cn.calsaza.nativeui.server.client;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NoOpCallback implements Callback<JsonObject> {
    final ServerApiClient apiClient;

    NoOpCallback(ServerApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
    }

}
