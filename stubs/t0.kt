// Stand-in for the future callback interface and the completed null future.
package t0

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

interface c_2 {
  fun onSuccess(result: Any?)
  fun onFailure(throwable: Throwable)
}

object h_2 {
  val l: ListenableFuture<Any?> = Futures.immediateFuture(null)
}
