package app.emit.rules

import core.context.EmitContext

/**
 * Implements Group typed on Long. Its emitGroup is still declared to return Any?, and it returns
 * null for any provider and context.
 */
class WeatherItem : Group<Long> {
    override fun emitGroup(provider: Provider?, context: EmitContext?): Any? {
        return null
    }
}
