// Stand-in for the camera provider, its state, listener and continuation frame.
package c0

import app.recorder.TaskDispatcher
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

class j4

enum class l4_2 { PENDING, CREATING, CREATED }

/** Continuation frame: the top bit of `label` is the resume flag. */
class m4_2(dispatcher: TaskDispatcher, completion: Continuation<*>?) : Continuation<Any?> {
  override val context = EmptyCoroutineContext
  var label = 0
  var result: Any? = null

  override fun resumeWith(result: Result<Any?>) {
  }
}

class p2 {
  val a_3 = Any()
  var b: Any? = null
  var c: ListenableFuture<Any?>? = null
  var d: Any? = null
  var context: Any? = null
  val g = HashMap<Any?, Any?>()
  val h = HashSet<Any?>()

  fun e(cameraX: Any?, context: Any?) {
    d = cameraX
    this.context = context
  }
}

/** A listener whose `b` is set stays registered. */
class h1_2(val b: Boolean)
