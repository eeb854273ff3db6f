// Stand-in for CameraX, its state mapping, an index tracker and two closeables.
package i0

import android.os.Handler
import android.os.Looper
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/** `s` holds the pending index and is also the lock; `L()` applies a change of index. */
class i1_2(var index: Int) {
  val s = AtomicReference<Int?>()
  var changes = 0

  fun I() = index

  fun L() {
    changes++
  }
}

open class p1_2 {
  var closed = false

  fun close() {
    closed = true
  }
}

class c1_2 : p1_2()

/** `p` is the state: 1 uninitialized, 2 initializing, 3 init error, 4 initialized, 5 shut down. */
class c0_2 {
  class Observers {
    val n = CopyOnWriteArrayList<Any?>()
  }

  val n = Observers()
  val b = Any()
  val e = Handler(Looper.getMainLooper())
  var p = 1
  var r: Any? = null
  lateinit var q: ListenableFuture<Any?>

  companion object {
    /** Releases what `r` holds; this stand-in holds nothing. */
    fun a(r: Any?) {
    }
  }
}

object y_2 {
  fun b(state: Int) = state - 1
}
