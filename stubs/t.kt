// Stand-in for the resolver of CameraX's shutdown future: nothing is left to shut down.
package t

class v_2(kind: Int, target: i0.c0_2) : (x7.d_2) -> Unit {
  override fun invoke(future: x7.d_2) {
    future.complete(null)
  }
}
