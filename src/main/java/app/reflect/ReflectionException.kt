/*
 * Unchecked exception that carries only a message, with no cause.
 */
package app.reflect

class ReflectionException(
    message: String
) : RuntimeException(message)
