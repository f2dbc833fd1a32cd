package newtab;

/**
 * Receives load errors, such as a missing context, and drops them without logging.
 */
public final class ErrorConsumer implements ek.b_2 {
    @Override
    public final void accept(Object o) throws Exception {
        // Errors are ignored.
    }
}
