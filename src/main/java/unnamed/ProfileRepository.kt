package unnamed

/**
 * The source of the profile screens' data; ProfileFactory makes a new one on each call.
 */
class ProfileRepository private constructor() {
    companion object {
        fun create(): ProfileRepository = ProfileRepository()
    }
}
