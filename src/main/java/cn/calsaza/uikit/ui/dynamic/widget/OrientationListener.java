package cn.calsaza.uikit.ui.dynamic.widget;

import android.app.Activity;
import android.view.OrientationEventListener;

/**
 * Follows the device's rotation for the recorder and tells it when the rounded orientation (0, 90,
 * 180 or 270 degrees) changes.
 */
public class OrientationListener extends OrientationEventListener {
    private int orientation;
    private Runnable onOrientationChanged;

    public OrientationListener(Activity activity) {
        super(activity);
    }

    public void setOnOrientationChanged(Runnable listener) {
        this.onOrientationChanged = listener;
    }

    /** The last rounded orientation in degrees. */
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        int rounded = ((degrees + 45) / 90 * 90) % 360;
        if (rounded != orientation) {
            orientation = rounded;
            if (onOrientationChanged != null) {
                onOrientationChanged.run();
            }
        }
    }
}
