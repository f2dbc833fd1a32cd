/*
 * Exception with a fixed message saying that a Koin application has already been started.
 */
package app.exception

class AlreadyStartedException : Exception("A Koin Application has already been started")
