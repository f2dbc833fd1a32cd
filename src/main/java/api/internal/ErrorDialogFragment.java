/*
 * Adds no members of its own to the class a1_2 it extends.
 */
package api.internal;

public final class ErrorDialogFragment extends a1_2 {
}
