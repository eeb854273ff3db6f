// Stand-in for the reporter of unexpected states: it logs and does not throw.
package x3

import android.util.Log

object c_2 {
  fun f(msg: String) = Log.e("Report", msg)
}
