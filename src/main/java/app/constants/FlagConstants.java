/*
 * Defines single-bit int flags at bit positions 0, 10, 20 and 30.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FlagConstants {
    public static final int BIT_0 = 0x1;
    public static final int BIT_10 = 0x400;
    public static final int BIT_20 = 0x100000;
    public static final int BIT_30 = 0x40000000;

    /**
     * SOURCE retention means the compiler drops FlagDef.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlagDef {
    }

}
