// Stand-in for the camera provider's main-thread shutdown step: no use cases are bound here.
package androidx.lifecycle

class f0_2(kind: Int, target: c0.p2) : Runnable {
  override fun run() {
  }
}
