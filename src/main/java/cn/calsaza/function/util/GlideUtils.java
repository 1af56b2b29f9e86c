/*
 * Static pass-through wrappers around Glide's singleton: each method forwards its arguments to the
 * matching Glide call and returns its result. The with* methods also cast the returned request
 * manager to ImageRequestManager, with the lifecycle scope chosen by the kind of host passed in.
 * init, initGlide and tearDown replace or clear the global Glide instance and are marked for test
 * use.
 */
package cn.calsaza.function.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideUtils {

    /**
     * Private, so the class is used only through its static methods.
     */
    private GlideUtils(){

    }

    /** @see Glide#get */
    @NonNull
    public static Glide getGlide(@NonNull Context context){
        return Glide.get(context);
    }

    /** @see Glide#getPhotoCacheDir */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context){
        return Glide.getPhotoCacheDir(context);
    }

    /** @see Glide#getPhotoCacheDir */
    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context,
                                             @NonNull String cacheName){
        // Same lookup as getPhotoCacheDir but with a cache directory name chosen by the caller;
        // the annotation allows a null result.
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /** @see Glide#init */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the global Glide instance from the given builder.
        Glide.init(context, builder);
    }

    /** @see Glide#init */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(Glide glide) {
        Glide.init(glide);
    }

    /**
     * Sets the singleton instance to null.
     *
     * @see Glide#tearDown()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /** @see Glide#with(Activity) */
    @NonNull
    public static ImageRequestManager withActivity(@NonNull Activity activity){
        // The cast succeeds only when the request manager Glide returns is an ImageRequestManager;
        // otherwise it throws ClassCastException, here and in every with* method.
        return (ImageRequestManager) Glide.with(activity);
    }

    /** @see Glide#with(Fragment) */
    @Deprecated
    @NonNull
    public static ImageRequestManager withFragment(@NonNull Fragment fragment){
        // Takes the platform android.app.Fragment; withSupportFragment is the AndroidX
        // counterpart.
        return (ImageRequestManager) Glide.with(fragment);
    }

    /** @see Glide#with(Context) */
    @NonNull
    public static ImageRequestManager withContext(@NonNull Context context){
        return (ImageRequestManager) Glide.with(context);
    }

    /** @see Glide#with(View) */
    @NonNull
    public static ImageRequestManager withView(@NonNull View view){
        return (ImageRequestManager) Glide.with(view);
    }

    /** @see Glide#with(androidx.fragment.app.Fragment) */
    @NonNull
    public static ImageRequestManager withSupportFragment(
            @NonNull androidx.fragment.app.Fragment fragment){
        return (ImageRequestManager) Glide.with(fragment);
    }

    /** @see Glide#with(FragmentActivity) */
    @NonNull
    public static ImageRequestManager withFragmentActivity(
            @NonNull FragmentActivity activity){
        return (ImageRequestManager) Glide.with(activity);
    }
}
