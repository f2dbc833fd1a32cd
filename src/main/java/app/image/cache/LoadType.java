package app.image.cache;

/**
 * Names of the load type values.
 */
public final class LoadType {

    /**
     * Values other than 1–3 return the text "null", not a null reference.
     */
    public static String toName(int i)  {
        switch (i) {
            case 1: return "AUTO";
            case 2: return "BITMAP";
            case 3: return "RAW";
            default: return "null";
        }
    }
}
