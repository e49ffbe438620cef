package core.context

/**
 * What an emitter is given beside its input; it carries nothing yet.
 */
interface EmitContext
