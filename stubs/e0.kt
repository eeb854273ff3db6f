// Stand-in for the argument check.
package e0

object g_2 {
  fun i(ok: Boolean) = require(ok)
}
