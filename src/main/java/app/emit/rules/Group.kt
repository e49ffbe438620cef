/*
 * Declares one call that turns a Provider and an EmitContext, either of which may be null, into a
 * result of any type.
 */
package app.emit.rules

import core.context.EmitContext

interface Group<T> {
    fun emitGroup(provider: Provider?, context: EmitContext?): Any?
}
