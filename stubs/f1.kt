// Stand-in for the recorder, its output options and the video encoder session.
package f1

import java.io.File

class p_2(file: File) {
  class Output(val c: File)

  val b = Output(file)
}

/** `k` ends the in-progress recording `r` with a code and cause. */
class m0_2 {
  class Recording {
    var u = false
    var code = 0
    var cause: Throwable? = null
  }

  val r = Recording()
  var D: Any? = null
  var U = 0
  var V: Throwable? = null

  fun k(code: Int, cause: Throwable?) {
    r.u = true
    r.code = code
    r.cause = cause
  }
}

class c1_2 {
  var terminated = false

  fun b() {
    terminated = true
  }
}
