package random

import java.util.Random

/**
 * An implementation of [RandomSource] that defers to [Random] and stores it in a [ThreadLocal].
 */
class ThreadLocalRandomSource : AbstractRandomSource() {
    @JvmField
    val randomHolder = RandomThreadLocal()

    override fun getRandom(): Random = randomHolder.get()

    /**
     * Each thread gets its own unseeded Random on first use, so threads never share generator
     * state.
     */
    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
