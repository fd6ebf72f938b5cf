/*
 * Builds one value from the argument of the first get call and caches it with double-checked
 * locking; later arguments are ignored.
 */
package unnamed

open class ParameterizedLazy<T, A> constructor(creator: (arg: A) -> T) {
	@Volatile
	private var value: T? = null
	
	private var creator: ((arg: A) -> T)? = creator
	
	fun get(arg: A): T {
		val _value = value
		if (_value != null) {
			return _value
		}
		
		return synchronized(this) {
			value ?: run {
				val _creator = creator!!
				_creator.invoke(arg).also {
					value = it
					creator = null
				}
			}
		}
	}
}
