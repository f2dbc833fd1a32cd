/*
 * Concrete exception that passes its message unchanged to MessageException and adds nothing else.
 */
package app.errors

class DefaultMessageException(
    message: String
) : MessageException(message)
