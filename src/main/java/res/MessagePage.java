package res;

/**
 * Resource ids of the message page under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class MessagePage {

    public static final class idRes {
        public static final int cancelButton = R.id.cancelButton;
        public static final int clearButton = R.id.clearButton;
        public static final int clearTitle = R.id.clearTitle;
    }

    public static final class layoutRes {
        public static final int layoutConfirmClear = R.layout.layoutconfirmclear;
    }

    public static final class styleRes {
        public static final int dialogAnimation = R.style.dialogAnimation;
        public static final int dialogStyle = R.style.dialogStyle;
    }
}
