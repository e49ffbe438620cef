/*
 * Implements Group<Any> and keeps an array of groups and a listener as public JVM fields. Both
 * fields start null. emitGroup returns null for any provider and context.
 */
package app.emit.rules

import core.event.handlers.Listener
import core.context.EmitContext

class GroupSet : Group<Any> {
    @JvmField
    var groups: Array<Group<*>>? = null

    @JvmField
    var listener: Listener? = null
    override fun emitGroup(provider: Provider?, context: EmitContext?): Any? {
        return null
    }
}
