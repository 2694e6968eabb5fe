/*
 * Settles a j_2 completer according to how a job ended. A CancellationException cause calls
 * cancel(true) on completer.b.b, any other non-null cause is passed to its j, and a null cause
 * reads the job's final state through q and passes that value to its i. Every path first sets
 * completer.d to true, and a, b and c are cleared only when that call on b.b returns true. A null
 * completer.b leaves all three fields as they were.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.j0_2
import kotlinx.coroutines.k0_2
import kotlinx.coroutines.m_2
import kotlinx.coroutines.w_2
import kotlinx.coroutines.x_2
import q.j_2

class b_2(
    private val completer: j_2,
    private val this_asListenableFuture: w_2
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    // Completes the future with the outcome of the finished job
    override fun invoke(e: Throwable?) {
        if (e != null) {
            if (e is CancellationException) {
                val completer = this.completer
                completer.d = true
                val future = completer.b
                if (future != null && future.b.cancel(true)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }
            else {
                val completer = this.completer
                completer.d = true
                val future = completer.b
                if (future != null && future.b.j(e)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }
        }
        else {
            val completer = this.completer
            // The result of q is checked in order. A j0_2 throws, and an m_2 rethrows its a from
            // this handler before the completer is touched. A k0_2 whose a is non-null is replaced
            // by that a, while a k0_2 holding null is passed on as itself.
            var result: Any? = (this_asListenableFuture as x_2).q()
            if (result is j0_2) {
                throw IllegalStateException("This job has not completed yet")
            }
            if (result is m_2) {
                throw result.a
            }
            val box = result as? k0_2
            if (box != null) {
                val boxed = box.a
                if (boxed != null) {
                    result = boxed
                }
            }
            completer.d = true
            val future = completer.b
            if (future != null && future.b.i(result)) {
                completer.a = null
                completer.b = null
                completer.c = null
            }
        }
    }
}
