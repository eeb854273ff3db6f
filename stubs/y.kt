// Stand-in for the factory functions of state holders and futures.
package y

import java.util.concurrent.CompletableFuture

object w_2 {
  fun e(initial: Any?) = q9.d_2(initial)

  fun l(resolver: (x7.d_2) -> Unit): x7.d_2 = CompletableFuture<Any?>().also(resolver)
}
