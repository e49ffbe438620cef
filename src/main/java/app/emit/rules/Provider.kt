/*
 * Declares one call that turns an input and an EmitContext, both nullable, into a result of any
 * type.
 */
package app.emit.rules

import core.context.EmitContext

interface Provider {
    fun emit(input: Any?, context: EmitContext?): Any?
}
