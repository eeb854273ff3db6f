// Stand-in for a CameraX observer and the lens-facing camera filter.
package o0

class h0_2(val a: Any)

class l1_2(val lensFacing: Int)
