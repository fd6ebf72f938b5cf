package unnamed

interface ProgressTracker {

    /**
     * Takes a fraction, while increment takes an integer step on value.
     */
    fun setFraction(progress: Double)

    fun increment(progressIncrement: Int)

    var value: Int
}
