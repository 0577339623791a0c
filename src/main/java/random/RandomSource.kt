package random

import platform.PlatformSupport
import java.io.Serializable

/**
 * The base class for a source of randomness.
 */
abstract class RandomSource {

    /** Returns the next pseudorandom, uniformly distributed double value from this random number generator's sequence.*/
    abstract fun nextDouble(): Double

    /** Returns the next pseudorandom, uniformly distributed int value from this random number generator's sequence.*/
    abstract fun nextInt(): Int

    /** Returns a pseudorandom, uniformly distributed int value between 0 (inclusively) and the specified value (exclusively),
     *  drawn from this random number generator's sequence. */
    abstract fun nextInt(bound: Int): Int

    /**
     * Default is created before instance but reads instance only when a method is called, so this
     * declaration order is harmless.
     */
    companion object {
        /**
         * Provides a [RandomSource] that defers to [instance].
         */
        val Default: DefaultRandomSource = DefaultRandomSource()

        /** The platform's default source that [Default] delegates to. */
        val instance: RandomSource = PlatformSupport.current.defaultRandom()
    }

    /**
     * Holds no state and reads instance on every call, so a deserialized copy still delegates to
     * the shared platform source.
     */
    class DefaultRandomSource : RandomSource(), Serializable {
        override fun nextDouble(): Double = instance.nextDouble()

        override fun nextInt(): Int = instance.nextInt()

        override fun nextInt(bound: Int): Int = instance.nextInt(bound)
    }
}
