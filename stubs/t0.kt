// Stand-in for the future callback interface and the completed null future.
package t0

import java.util.concurrent.CompletableFuture

interface c_2 {
  fun onSuccess(result: Any?)
  fun onFailure(throwable: Throwable)
}

object h_2 {
  val l: x7.d_2 = CompletableFuture.completedFuture(null)
}
