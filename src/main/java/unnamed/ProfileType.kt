package unnamed

/**
 * The kind of profile UserManager.editProfile sends.
 */
class ProfileType
