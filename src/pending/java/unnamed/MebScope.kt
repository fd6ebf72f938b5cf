package unnamed

/**
 * Scope named "meb".
 */
class MebScope : ScopeBase("meb")
