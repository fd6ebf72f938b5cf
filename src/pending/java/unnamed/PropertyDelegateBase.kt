/*
 * Describes a callable element's signature, visibility and modifiers, and lets it be invoked with
 * positional arguments or with a map of arguments to values.
 */
package unnamed

interface PropertyDelegateBase<out R> : ReflectElement {
    public val parameters: List<Any>

    public val typeParameters: List<Any>

    public val returnType: TypeDescriptor

    public val visibility: VisibilityLevel?

    public val isFinal: Boolean

    public val isOpen: Boolean

    public val isAbstract: Boolean

    public val isSuspend: Boolean

    public fun call(vararg args: Any?): R

    public fun callBy(args: Map<Any, Any?>): R
}
