package platform

import random.RandomSource
import random.ThreadLocalRandomSource

/**
 * What the platform provides; [current] is this one's.
 */
open class PlatformSupport {

    /** The platform's default source of randomness: one generator per thread. */
    open fun defaultRandom(): RandomSource = ThreadLocalRandomSource()

    companion object {
        val current = PlatformSupport()
    }
}
