// Stand-in for android-gif-drawable's GifImageView (its native part cannot load on the JVM): an
// ImageView that shows the GIF named by its layout's android:src as a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int src = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (src != 0) {
            try {
                setImageDrawable(new GifDrawable(getResources(), src));
            } catch (IOException e) {
                // not a GIF: the ImageView keeps the drawable it loaded itself
            }
        }
    }
}
