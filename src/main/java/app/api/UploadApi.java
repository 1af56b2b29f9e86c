/*
 * Retrofit interface that posts files as multipart bodies to the upload endpoint, with the file
 * type (video, image or audio) fixed in the path and the target module passed as mod. Every method
 * carries the NeedToken:true header and returns the server's JSON reply.
 */
package app.api;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadApi {
    @Headers({"NeedToken:true"})
    @Multipart
    @POST("/include/upload.inc.php?filetype=video")
    Call<JsonObject> uploadVideo(
            @Part MultipartBody.Part file,
            @Query("mod") String mod);

    @Headers({"NeedToken:true"})
    @Multipart
    @POST("/include/upload.inc.php?filetype=image")
    Call<JsonObject> uploadImage(
            @Part MultipartBody.Part file,
            @Query("mod") String mod,
            @Query("type") String type);

    /**
     * Sends one piece of a split video: chunk names this piece and chunksNum the total, sent as
     * chunk and chunks; the caller must split the file and call once per piece.
     */
    @Headers({"NeedToken:true"})
    @Multipart
    @POST("/include/upload.inc.php?filetype=video")
    Call<JsonObject> uploadVideoChunk(
            @Part MultipartBody.Part file,
            @Query("mod") String mod,
            @Query("chunk") int chunk,
            @Query("chunks") int chunksNum);

    @Headers({"NeedToken:true"})
    @Multipart
    @POST("/include/upload.inc.php?filetype=audio&app=1")
    Call<JsonObject> uploadAudioApp(@Part MultipartBody.Part file,
                                    @Query("mod") String mod);

    @Headers({"NeedToken:true"})
    @Multipart
    @POST("/include/upload.inc.php?filetype=audio")
    Call<JsonObject> uploadAudio(@Part MultipartBody.Part file,
                                 @Query("mod") String mod);
}
