package androidx.lifecycle

import kotlin.jvm.internal.Lambda

/**
 * Any other value requires a Throwable argument, else ClassCastException, and always yields null.
 */
class j0_2(@JvmField val a: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    // 0 creates an m0_2; 1 and 2 return the argument if it has the matching coroutine type, else null
    override fun invoke(p0: Any?): Any? = when (a) {
        0 -> m0_2()
        1 -> {
            // A non-i_2 argument throws ClassCastException here rather than yielding null.
            val element = p0 as kotlin.coroutines.i_2
            if (element is kotlinx.coroutines.q_2) element else null
        }
        2 -> {
            val element = p0 as kotlin.coroutines.i_2
            if (element is kotlinx.coroutines.g0_2) element else null
        }
        else -> {
            p0 as Throwable
            null
        }
    }

    companion object {

        @JvmField
        val b: j0_2 = j0_2(0)

        @JvmField
        val c: j0_2 = j0_2(1)

        @JvmField
        val d: j0_2 = j0_2(2)
    }
}
