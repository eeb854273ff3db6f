// Stand-in for the atomic state holder.
package q9

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class d_2(@Volatile @JvmField var state: Any?) {
  fun a(expect: Any?, update: Any?) = b.compareAndSet(this, expect, update)

  companion object {
    val b: AtomicReferenceFieldUpdater<d_2, Any?> =
      AtomicReferenceFieldUpdater.newUpdater(d_2::class.java, Any::class.java, "state")
  }
}
