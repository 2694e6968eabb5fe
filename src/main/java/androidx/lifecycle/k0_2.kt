/*
 * Obtains an m0_2 by passing the owner and a z0.c_2 built from a single z0.f_2 for m0_2 to g.d_2,
 * then calling l with m0_2's class and a fixed key and casting the result to m0_2.
 */
package androidx.lifecycle

import kotlin.jvm.internal.Lambda

class k0_2(viewModelStoreOwner: androidx.activity.i_2) : Lambda<m0_2>(0), () -> m0_2 {

    private val viewModelStoreOwner: r0_2 = viewModelStoreOwner

    override fun invoke(): m0_2 {
        val owner = viewModelStoreOwner
        val initializers = ArrayList<z0.f_2>()
        initializers.add(z0.f_2(m0_2::class.java))
        val factory = z0.c_2(*initializers.toTypedArray())
        return g.d_2(owner, factory).l(m0_2::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as m0_2
    }
}
