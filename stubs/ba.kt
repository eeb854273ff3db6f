// Stand-in for the utilities: results, logging and the main thread.
package ba

import android.os.Looper
import android.util.Log

object a_2 {
  fun O(result: Any?) {
    if (result is Result<*>) result.getOrThrow()
  }

  fun U(tag: String, msg: String, t: Throwable?) = Log.w(tag, msg, t)

  fun k(tag: String, msg: String) = Log.d(tag, msg)

  fun A() = Looper.myLooper() == Looper.getMainLooper()
}
