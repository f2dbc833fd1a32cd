package app.ads

/**
 * Callback interface for asynchronous operations
 */
interface ResultCallback<T> {
    /**
     * Called when the operation is successful
     * @param result The result of the operation
     */
    fun onSuccess(result: T)

    /**
     * Called when the operation fails
     * @param exception The exception that caused the failure
     */
    fun onFailure(exception: Exception)
}
