/*
 * Defines a zero constant; loading the class also constructs Handle(2).
 */
package proto;

import util.Handle;

public final class Constants {
    public static final int ZERO;

    static {
        ZERO = 0;
        new Handle(2);
    }
}
