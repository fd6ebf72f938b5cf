package unnamed

/**
 * Open so screen view models can extend it. It adds nothing to EmptyBase2.
 */
open class BaseViewModel :EmptyBase2() {

}
