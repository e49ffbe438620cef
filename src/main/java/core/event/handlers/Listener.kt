package core.event.handlers

/**
 * Marks what a GroupSet may notify; it declares no callbacks yet.
 */
interface Listener
