/*
 * Exposes the libcore Memory class object; loading the class sets ZERO to zero.
 */
package proto;

import libcore.io.Memory;

public final class MemoryAccess {
    public static final int ZERO;

    static {
        ZERO = 0;
        Class<Memory> memoryClass = Memory.class;
    }

    public static Class getMemoryClass() {
        return Memory.class;
    }
}
