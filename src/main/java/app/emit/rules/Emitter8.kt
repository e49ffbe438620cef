/*
 * Implements Provider; emit returns null whatever input and context it gets.
 */
package app.emit.rules

import core.context.EmitContext

class Emitter8 : Provider {
    override fun emit(input: Any?, context: EmitContext?): Any? {
        return null
    }
}
