// Stand-in for the resolver of CameraX's shutdown future: nothing is left to shut down.
package t

import com.google.common.util.concurrent.SettableFuture

class v_2(kind: Int, target: i0.c0_2) : (SettableFuture<Any?>) -> Unit {
  override fun invoke(future: SettableFuture<Any?>) {
    future.set(null)
  }
}
