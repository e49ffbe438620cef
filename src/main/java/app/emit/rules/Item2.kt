package app.emit.rules

import core.context.EmitContext

/**
 * Implements Group<Any>; emitGroup returns null for any provider and context.
 */
class Item2 : Group<Any> {
    override fun emitGroup(provider: Provider?, context: EmitContext?): Any? {
        return null
    }
}
