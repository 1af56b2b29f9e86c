package resources;

import res.R;

/**
 * Resource ids of the news home page under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class AppResources {

    public static final class AnimRes {
        public static final int T = R.anim.t;
    }

    public static final class DrawableRes2 {
        public static final int Ei = R.drawable.ei;
    }

    public static final class LayoutIds {
        public static final int Sb = R.layout.sb;
        public static final int b9 = R.layout.view_privacy_phone_code_toast;
    }

    public static final class StringRes2 {
        public static final int Bd = R.string.Bd;
        public static final int Ej = R.string.Ej;
        public static final int Ij = R.string.Ij;
        public static final int J3 = R.string.J3;
        public static final int Sl = R.string.Sl;
        public static final int h4 = R.string.h4;
        public static final int vu = R.string.vu;
    }

    public static final class ViewIds {
        public static final int R3 = R.id.R3;
        public static final int S3 = R.id.S3;
        public static final int Uw = R.id.Uw;
        public static final int Uz = R.id.Uz;
        public static final int ap = R.id.ap;
        public static final int c7 = R.id.c7;
        public static final int oq = R.id.oq;
        public static final int vp = R.id.vp;
    }
}
