/*
 * Thrown when no Application instance can be resolved from the Koin setup.
 */
package yo

class ApplicationNotResolvedException : Throwable(
    "Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration."
)
