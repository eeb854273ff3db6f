/*
 * Implements several unrelated callbacks in one class, choosing its behaviour by the integer
 * `kind` fixed at construction. The type of `delegate` also depends on that kind. Each method
 * casts `delegate` to the one type it needs, so calling a method that doesn't match the kind
 * throws `ClassCastException`. `onFailure` and `onSuccess` branch on `kind`. For kind 14, a
 * failure runs a task on the main thread, prunes observers, shuts the camera state down and resets
 * the provider's maps. For kind 17, either outcome ends the in-progress recording.
 */
package app.recorder

import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.StatFs

import androidx.media3.common.text.Cue
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.text.Subtitle

import c0.j4
import c0.l4_2
import c0.m4_2
import c0.p2

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource

import com.google.common.util.concurrent.ListenableFuture

import i0.i1_2
import i0.p1_2

import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.coroutines.Continuation

import o0.l1_2

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

class TaskDispatcher(val kind: Int, var delegate: Any?) : c6.l_2, Subtitle, t0.c_2,
  RemoteCall<e7.d_2, TaskCompletionSource<Any?>> {

  /**
   * The delegate comes from `initialDelegate`: for example kind 3 gets an empty
   * `CopyOnWriteArrayList`, and kinds not listed there get a new `DispatchTarget`.
   */
  constructor(kind: Int) : this(kind, initialDelegate(kind))
  /**
   * `extra` is not kept; only `target` becomes the delegate.
   */
  constructor(target: b1.c_2, extra: b7.g_2) : this(5, target)
  constructor(options: f1.p_2) : this(20, options)
  /**
   * `source` is not kept; the delegate is built from `l4_2.PENDING` alone.
   */
  constructor(source: j4) : this(6, y.w_2.e(l4_2.PENDING))

  override fun getWebViewFeatures(): Array<String>? = (delegate as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()

  /**
   * Writes the interface token, then a presence flag: 0 alone for null options, or 1 followed by
   * the parcelled options. It sends the first call transaction one-way, so no reply parcel is
   * passed.
   */
  override fun accept(client: e7.d_2, completion: TaskCompletionSource<Any?>) {
    val service = client.q()
    val options = delegate as c7.n_2?
    val parcel = Parcel.obtain()
    parcel.writeInterfaceToken(service.e)
    if (options == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      options.writeToParcel(parcel, 0)
    }
    // The parcel is recycled even if `transact` throws, and in that case `completion` is never
    // called.
    try {
      service.d.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY)
    } finally {
      parcel.recycle()
    }
    completion.setResult(null)
  }

  fun maybeDispatch(index: Int, dispatch: Boolean) {
    val target = delegate as DispatchTarget
    if (dispatch) {
      target.dispatch(index)
    }
  }

  /**
   * A frame whose top bit is set is reused after that bit is cleared; otherwise a fresh `m4_2` is
   * made. Label 1 returns `Unit` only when the delegate moves from `PENDING` to `CREATING`,
   * and any label above 1 is reported through `x3.c_2.f` and yields null.
   */
  fun resumeCoroutine(continuation: Continuation<*>?): Any? {
    // Reuse the continuation frame only when its resume flag bit is set
    val frame: m4_2 = if (continuation is m4_2 && (continuation.label and Int.MIN_VALUE) != 0) {
      continuation.label = continuation.label - Int.MIN_VALUE
      continuation
    } else {
      m4_2(this, continuation)
    }
    val result = frame.result
    return when (frame.label) {
      0 -> {
        ba.a_2.O(result)
        throw NullPointerException()
      }
      1 -> {
        ba.a_2.O(result)
        if (!(delegate as q9.d_2).a(l4_2.PENDING, l4_2.CREATING)) {
          throw NullPointerException()
        } else Unit
      }
      else -> {
        x3.c_2.f("call to 'resume' before 'invoke' with coroutine")
        null
      }
    }
  }

  /**
   * `AssertionError` is not a `RuntimeException`, so a delegate of another type escapes the catch.
   * A `StatFs` failure on the parent directory is logged instead, and the method returns
   * `Long.MAX_VALUE`, meaning space is treated as unlimited.
   */
  fun getAvailableBytes(): Long {
    val options = delegate as f1.p_2?
    return try {
      if (options !is f1.p_2) {
        throw AssertionError("Unknown OutputOptions: $options")
      }
      StatFs(options.b.c.parentFile.path).availableBytes
    } catch (e: RuntimeException) {
      ba.a_2.U(
        "OutputStorageImpl",
        "Fail to access the available bytes.",
        e
      )
      Long.MAX_VALUE
    }
  }

  /**
   * Any negative time maps to 0 and any non-negative time to -1.
   */
  override fun getNextEventTimeIndex(time: Long) = if (time < 0L) 0 else -1

  /**
   * A listener whose `b` flag is set stays registered. Removal locks on the list itself, so it is
   * serialized with other code that locks on the same list.
   */
  fun removeListener(listener: c0.h1_2) {
    if (!listener.b) {
      val owner = delegate as a5.l_2
      synchronized(owner.n) { owner.n.remove(listener) }
    }
  }

  /**
   * Index 0 is the only index `checkArgument` is asked to accept; the result is always 0.
   */
  override fun getEventTime(index: Int): Long {
    Assertions.checkArgument(index == 0)
    return 0L
  }

  override fun getStatics() = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
    StaticsBoundaryInterface::class.java,
    (delegate as WebViewProviderFactoryBoundaryInterface).getStatics()
  )

  override fun getWebkitToCompatConverter() = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
    WebkitToCompatConverterBoundaryInterface::class.java,
    (delegate as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
  )

  /**
   * Any non-negative time returns the whole delegate list, not a copy.
   */
  override fun getCues(time: Long): List<Cue> = if (time >= 0L) {
    delegate as List<Cue>
  } else {
    Collections.emptyList()
  }

  override fun getEventTimeCount() = 1

  fun markCreated() {
    // The state becomes `CREATED` in a single atomic swap, and the method throws when the previous
    // state was not `CREATING`.
    if (q9.d_2.b.getAndSet((delegate as q9.d_2), l4_2.CREATED) != l4_2.CREATING) {
      throw NullPointerException()
    }
  }

  fun addLensFacing(lensFacing: Int) {
    // -1 is passed to `h2.e_2.g` as invalid before anything is added, and the set keeps insertion
    // order.
    h2.e_2.g("The specified lens facing is invalid.", lensFacing != -1)
    (delegate as LinkedHashSet<l1_2>).add(l1_2(lensFacing))
  }

  fun setPaymentEnabled(enabled: Boolean) {
    (delegate as WebSettingsBoundaryInterface).setPaymentRequestEnabled(enabled)
  }

  fun applyWebauthnSupport(support: Int) {
    (delegate as WebSettingsBoundaryInterface).setWebauthnSupport(support)
  }

  /**
   * The pending value is read and cleared in one step under the lock. `L()` runs only when the
   * value differs from `I()`: with a pending 3 and `I()` returning 3, nothing happens.
   */
  fun flushPendingIndex() {
    val tracker = delegate as i1_2
    synchronized(tracker.s) {
      val pending = tracker.s.getAndSet(null)
      if (pending != null) {
        if (pending != tracker.I()) {
          tracker.L()
        }
      }
    }
  }

  override fun onFailure(throwable: Throwable) {
    // Kinds not listed here ignore failures.
    when (kind) {
      14 -> {
        val provider = delegate as p2
        val shutdownTask = androidx.lifecycle.f0_2(13, provider)
        // When `ba.a_2.A()` is false, the task is posted to the main looper and this thread blocks
        // on the latch; otherwise the task runs inline.
        if (!ba.a_2.A()) {
          val countDownLatch = CountDownLatch(1)
          h2.e_2.g(
            "Unable to post to main thread",
            Handler(Looper.getMainLooper()).post(n3.o_2(13, shutdownTask, countDownLatch))
          )
          try {
            // The wait is capped at 30 000 ms; a timeout throws `IllegalStateException`, and an
            // interruption is rethrown wrapped in `g0_2`.
            if (!countDownLatch.await(
                30000L,
                TimeUnit.MILLISECONDS
              )
            ) {
              throw IllegalStateException("Timeout to wait main thread execution")
            }
          } catch (e: InterruptedException) {
            throw androidx.fragment.app.g0_2(e)
          }
        } else {
          shutdownTask.run()
        }
        val cameraX = provider.d as i0.c0_2?
        val shutdownFuture: ListenableFuture<Any?>
        if (cameraX != null) {
          val observers = cameraX.n.n
          // Drops the observers registered for this provider, compacting the list in place
          val last = observers.size - 1
          var kept = 0
          if (last >= 0) {
            var write = 0
            var read = 0
            while (true) {
              val observer = observers[read]
              if (!(observer as o0.h0_2).a.equals(provider)) {
                if (write != read) {
                  observers[write] = observer
                }
                write++
              }
              if (read == last) {
                kept = write
                break
              }
              read++
            }
          }
          if (kept < observers.size) {
            var index = observers.size - 1
            if (kept <= index) {
              while (true) {
                observers.removeAt(index)
                if (index == kept) break
                index--
              }
            }
          }
          shutdownFuture = synchronized(cameraX.b) {
            cameraX.e.removeCallbacksAndMessages("retry_token")
            // State 0 sets `p` to 5 and uses the completed future `t0.h_2.l`. State 1 throws.
            // States 2 and 3 set `p` to 5 and start a new future in `q`. Any other state returns
            // the existing `q`.
            val state: Int = i0.y_2.b(cameraX.p)
            if (state != 0) {
              if (state != 1) {
                if (state == 2 || state == 3) {
                  cameraX.p = 5
                  i0.c0_2.a(cameraX.r)
                  cameraX.q = y.w_2.l(t.v_2(20, cameraX))
                }
                cameraX.q
              } else {
                throw IllegalStateException("CameraX could not be shutdown when it is initializing.")
              }
            } else {
              cameraX.p = 5
              t0.h_2.l
            }
          }
        } else shutdownFuture = t0.h_2.l
        // The provider's fields are reset under its own lock only after the shutdown future is
        // known, so `c` always holds that future.
        synchronized(provider.a_3) {
          provider.b = null
          provider.c = shutdownFuture
          provider.g.clear()
          provider.h.clear()
        }
        provider.e(null, null)
      }
      17 -> {
        val recorder = delegate as f1.m0_2
        h2.e_2.g("In-progress recording shouldn't be null", recorder.r != null)
        if (!recorder.r.u) {
          ba.a_2.k("Recorder", "Encodings end with error: $throwable")
          // Code 8 is used when `D` is null and 6 otherwise; nothing is ended if `r.u` is already
          // set.
          val code: Int = if (recorder.D == null) {
            8
          } else {
            6
          }
          recorder.k(code, throwable)
        }
      }
      18 -> {
        ba.a_2.U("VideoEncoderSession", "VideoEncoder configuration failed.", throwable)
        (delegate as f1.c1_2).b()
      }
      25 -> (delegate as p1_2).close()
      26 -> (delegate as i0.c1_2).close()
    }
  }

  override fun onSuccess(result: Any?) {
    when(kind) {
      14 -> {  }
      17 -> {
        ba.a_2.k("Recorder", "Encodings end successfully.")
        val recorder = delegate as f1.m0_2
        // The recording ends with the code and cause stored in `U` and `V`.
        recorder.k(recorder.U, recorder.V)
      }
      18 -> {  }
      25 -> {  }
      26 -> {  }
      else -> (delegate as y0.g_2).run()
    }
  }
}

private fun initialDelegate(kind: Int): Any? = when (kind) {
  2 -> u8.s_2.j
  3 -> CopyOnWriteArrayList<Any>()
  13 -> aa.d_2()
  21 -> HashMap<Any, Any>()
  // Kind 22 starts with no delegate until one is assigned to the mutable field.
  22 -> null
  24 -> LinkedHashSet<Any>()
  else -> DispatchTarget()
}
