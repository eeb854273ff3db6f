// Stand-in for the utilities: results, logging, the main thread and proxies.
package ba

import android.os.Looper
import android.util.Log
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object a_2 {
  fun O(result: Any?) {
    if (result is Result<*>) result.getOrThrow()
  }

  fun U(tag: String, msg: String, t: Throwable?) = Log.w(tag, msg, t)

  fun k(tag: String, msg: String) = Log.d(tag, msg)

  fun A() = Looper.myLooper() == Looper.getMainLooper()

  fun e(cls: Class<*>, handler: InvocationHandler): Any =
    Proxy.newProxyInstance(cls.classLoader, arrayOf(cls), handler)
}
