package com.veltelix.webmirror.data

/**
 * An EventBus message of web mirroring, such as MESSAGE_ACTION_STREAMING_START.
 */
class EventMessage(@JvmField val message: String)
