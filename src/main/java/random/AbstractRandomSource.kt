package random

import java.util.Random

/**
 * An abstract implementation of [RandomSource] that defers to the [Random] returned by [getRandom].
 */
abstract class AbstractRandomSource : RandomSource() {

    /**
     * Called on every draw, so an implementation may return a different Random each time.
     */
    abstract fun getRandom(): Random

    override fun nextDouble(): Double = getRandom().nextDouble()

    override fun nextInt(): Int = getRandom().nextInt()

    /**
     * java.util.Random throws IllegalArgumentException when bound is zero or negative.
     */
    override fun nextInt(bound: Int): Int = getRandom().nextInt(bound)
}
