// Stand-in for the state check.
package h2

object e_2 {
  fun g(msg: String, ok: Boolean) = check(ok) { msg }
}
