// Stand-in for the factory functions of state holders and futures.
package y

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

object w_2 {
  fun e(initial: Any?) = q9.d_2(initial)

  fun l(resolver: (SettableFuture<Any?>) -> Unit): ListenableFuture<Any?> =
    SettableFuture.create<Any?>().also(resolver)
}
