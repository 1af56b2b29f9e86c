package cn.calsaza.uikit.ui.marriage;

import res.R;

/**
 * Resource ids of the marriage module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class MarriageRes {

    public static final class color {
        public static final int divider = R.color.divider;
    }
}
