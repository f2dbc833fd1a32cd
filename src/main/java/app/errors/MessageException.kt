/*
 * Carries a fixed message through MalformedInputException, so handlers catching IOException or
 * CharacterCodingException also catch it.
 */
package app.errors

import java.nio.charset.MalformedInputException

open class MessageException(final override val message: String) : MalformedInputException(0) {

}
