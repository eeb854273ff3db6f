/*
 * Checks, under Robolectric, what TaskDispatcher does for each kind number or object it is built
 * with, reading the effect from its delegate or the fake it holds. Kind 3 serves subtitle cues,
 * kind 0 bridges WebView interfaces, binder calls, listeners and index flushes, kind 14 shuts a
 * camera provider down, and 17 ends recordings.
 */
package app.recorder

import android.os.Binder
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import androidx.media3.common.text.Cue
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.SettableFuture
import c0.h1_2
import c0.j4
import c0.l4_2
import c0.m4_2
import c0.p2
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
  /**
   * Builds a dynamic proxy of the interface that sends every call, with its method and arguments,
   * to handler.
   */
  private fun <T> host(type: Class<T>, handler: InvocationHandler) =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler))

  @Test fun subtitle() {
    val cues = TaskDispatcher(3)
    (cues.delegate as MutableList<Cue>).add(Cue.Builder().setText("a").build())
    // One cue makes one event at time 0: from -1 the next event is index 0, from 0 there is none
    // (-1), and the count is 1.
    assertEquals(
      listOf(0, -1, 1),
      listOf(cues.getNextEventTimeIndex(-1), cues.getNextEventTimeIndex(0), cues.getEventTimeCount())
    )
    assertEquals(0L, cues.getEventTime(0))
    assertSame(cues.delegate, cues.getCues(0))
    assertEquals(emptyList<Cue>(), cues.getCues(-1))
    assertEquals(emptyList<Cue>(), TaskDispatcher(2).getCues(0))
    assertThrows(IllegalArgumentException::class.java) { cues.getEventTime(1) }
  }

  @Test fun providerFactoryBridge() {
    val named = InvocationHandler { _, method, _ -> method.name }
    // Every method but getSupportedFeatures returns the handler named, which the dispatcher must
    // wrap as the requested boundary interface; calls on that wrapper return their own method
    // names.
    val factory = host(WebViewProviderFactoryBoundaryInterface::class.java) { _, method, _ ->
      if (method.name == "getSupportedFeatures") arrayOf("A") else named
    }
    val bridge = TaskDispatcher(0, factory)
    assertArrayEquals(arrayOf("A"), bridge.getWebViewFeatures())
    assertEquals("getVariationsHeader", bridge.getStatics()!!.variationsHeader)
    assertEquals(
      "convertServiceWorkerSettings",
      bridge.getWebkitToCompatConverter()!!.convertServiceWorkerSettings(named)
    )
  }

  @Test fun settingsBridge() {
    val seen = ArrayList<Any?>()
    // Records each call's method name and first argument, showing which boundary setter each
    // dispatcher call reaches and in what order.
    val settings = host(WebSettingsBoundaryInterface::class.java) { _, method, args ->
      seen.add(method.name to args[0])
      null
    }
    TaskDispatcher(0, settings).apply { setPaymentEnabled(true); applyWebauthnSupport(2) }
    assertEquals(listOf("setPaymentRequestEnabled" to true, "setWebauthnSupport" to 2), seen)
  }

  @Test fun remoteCall() {
    val seen = ArrayList<Any?>()
    // A local Binder passes transact to onTransact; enforceInterface throws unless the parcel
    // starts with the token svc, then the rest is recorded.
    val binder = object : Binder() {
      override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface("svc")
        seen.addAll(listOf(code, flags, data.readInt()))
        if (data.dataAvail() > 0) seen.add(data.readString())
        return true
      }
    }
    val client = e7.d_2(e7.a_2("svc", binder))
    val completion = TaskCompletionSource<Any?>()
    TaskDispatcher(0, c7.n_2("opts")).accept(client, completion)
    // Code 1, flag 1 (one-way), then 1 marks that options follow and they write their string; with
    // null options 0 is written and nothing after it.
    assertEquals(listOf(1, 1, 1, "opts"), seen)
    assertTrue(completion.task.isComplete)
    assertNull(completion.task.result)
    seen.clear()
    TaskDispatcher(0, null).accept(client, TaskCompletionSource<Any?>())
    assertEquals(listOf(1, 1, 0), seen)
  }

  @Test fun remoteCallFailureLeavesCompletion() {
    // Every IBinder call throws, and accept must let the exception out without completing the
    // task.
    val failing = host(IBinder::class.java) { _, _, _ -> throw DeadObjectException() }
    val completion = TaskCompletionSource<Any?>()
    assertThrows(DeadObjectException::class.java) {
      TaskDispatcher(0, null).accept(e7.d_2(e7.a_2("svc", failing)), completion)
    }
    assertFalse(completion.task.isComplete)
  }

  private fun shutDown(state: Int?): p2 {
    val provider = p2()
    provider.e(state?.let { i0.c0_2().apply { p = it } }, "context")
    TaskDispatcher(14, provider).onFailure(Exception())
    return provider
  }

  @Test fun providerShutdown() {
    val provider = p2()
    val cameraX = i0.c0_2().apply { p = 4 }
    val others = listOf(o0.h0_2(p2()), o0.h0_2(p2()))
    // Two observers for this provider sit among two others; shutdown must drop every match, not
    // only the first.
    cameraX.n.n.addAll(listOf(others[0], o0.h0_2(provider), others[1], o0.h0_2(provider)))
    provider.e(cameraX, "context")
    provider.b = "bound"
    provider.g["key"] = "value"
    provider.h.add("use case")
    TaskDispatcher(14, provider).onFailure(Exception())
    // CameraX moves from state 4 to 5, its shutdown future becomes provider.c, and the provider's
    // binding, map, set, CameraX and context are cleared.
    assertEquals(others, cameraX.n.n)
    assertEquals(5, cameraX.p)
    assertSame(cameraX.q, provider.c)
    assertTrue(cameraX.q.isDone)
    assertNull(provider.b)
    assertTrue(provider.g.isEmpty() && provider.h.isEmpty())
    assertNull(provider.d)
    assertNull(provider.context)
  }

  @Test fun providerShutdownByState() {
    // State 2 (initializing) is refused; state 1 or no CameraX gives the shared completed null
    // future; a CameraX already at 5 keeps its existing, unresolved future.
    assertThrows(IllegalStateException::class.java) { shutDown(2) }
    assertSame(t0.h_2.l, shutDown(1).c)
    assertSame(t0.h_2.l, shutDown(null).c)
    val done = i0.c0_2().apply { p = 5; q = SettableFuture.create() }
    val provider = p2().apply { e(done, null) }
    TaskDispatcher(14, provider).onFailure(Exception())
    assertSame(done.q, provider.c)
  }

  @Test fun providerShutdownOffMainThread() {
    val provider = p2()
    val worker = Thread { TaskDispatcher(14, provider).onFailure(Exception()) }
    worker.start()
    // Idling the main looper while the worker lives lets anything the shutdown posts there run;
    // join(10) bounds each wait.
    while (worker.isAlive) {
      shadowOf(Looper.getMainLooper()).idle()
      worker.join(10)
    }
    assertSame(t0.h_2.l, provider.c)
  }

  @Test fun recordingEnd() {
    val cause = Exception()
    val noData = f1.m0_2()
    // No output data (D null) ends with code 8, data present with 6; an already ended recording (u
    // true) keeps cause null; onSuccess ends with code U and cause V.
    TaskDispatcher(17, noData).onFailure(cause)
    assertEquals(8 to cause, noData.r.code to noData.r.cause)
    val withData = f1.m0_2().apply { D = "data" }
    TaskDispatcher(17, withData).onFailure(cause)
    assertEquals(6, withData.r.code)
    val ended = f1.m0_2().apply { r.u = true }
    TaskDispatcher(17, ended).onFailure(cause)
    assertNull(ended.r.cause)
    val success = f1.m0_2().apply { U = 2; V = cause }
    TaskDispatcher(17, success).onSuccess(null)
    assertEquals(2 to cause, success.r.code to success.r.cause)
  }

  @Test fun encoderSessionTerminatedOnFailure() {
    val session = f1.c1_2()
    TaskDispatcher(18, session).onFailure(Exception())
    assertTrue(session.terminated)
  }

  @Test fun closedOnFailure() {
    val first = i0.p1_2()
    val second = i0.c1_2()
    TaskDispatcher(25, first).onFailure(Exception())
    TaskDispatcher(26, second).onFailure(Exception())
    assertTrue(first.closed && second.closed)
  }

  @Test fun taskRunsOnSuccess() {
    var ran = false
    TaskDispatcher(9, y0.g_2 { ran = true }).onSuccess(null)
    assertTrue(ran)
  }

  @Test fun maybeDispatch() {
    val dispatcher = TaskDispatcher(0)
    // False drops the index; true hands it to the DispatchTarget, so only 7 is kept.
    dispatcher.maybeDispatch(4, false)
    dispatcher.maybeDispatch(7, true)
    assertEquals(listOf(7), (dispatcher.delegate as DispatchTarget).indices)
  }

  /**
   * Sets label's top bit so the dispatcher takes the frame as its own resumption: label 1 becomes
   * Int.MIN_VALUE + 1, and result is what that step receives.
   */
  private fun frame(dispatcher: TaskDispatcher, label: Int, result: Any? = null) =
    m4_2(dispatcher, null).apply { this.label = label or Int.MIN_VALUE; this.result = result }

  @Test fun cameraState() {
    val resumed = TaskDispatcher(j4())
    assertSame(Unit, resumed.resumeCoroutine(frame(resumed, 1)))
    assertEquals(l4_2.CREATING, (resumed.delegate as q9.d_2).state)
    resumed.markCreated()
    assertEquals(l4_2.CREATED, (resumed.delegate as q9.d_2).state)
  }

  @Test fun cameraStateErrors() {
    val dispatcher = TaskDispatcher(j4())
    val failure = IllegalStateException()
    // A failed result rethrows that same exception; label 0, a second label-1 resume and
    // markCreated before any resume throw NullPointerException, and label 2 gives null.
    assertSame(failure, assertThrows(IllegalStateException::class.java) {
      dispatcher.resumeCoroutine(frame(dispatcher, 1, Result.failure<Any>(failure)))
    })
    assertThrows(NullPointerException::class.java) { dispatcher.resumeCoroutine(frame(dispatcher, 0)) }
    assertNull(dispatcher.resumeCoroutine(frame(dispatcher, 2)))
    dispatcher.resumeCoroutine(frame(dispatcher, 1))
    assertThrows(NullPointerException::class.java) { dispatcher.resumeCoroutine(frame(dispatcher, 1)) }
    assertThrows(NullPointerException::class.java) { TaskDispatcher(j4()).markCreated() }
  }

  @Test fun availableBytes() {
    val dir = File("/recordings")
    // 20 of 100 blocks are available, so the result is 20 times BLOCK_SIZE; a relative file has no
    // parent directory and gives Long.MAX_VALUE.
    ShadowStatFs.registerStats(dir, 100, 50, 20)
    assertEquals(20L * ShadowStatFs.BLOCK_SIZE, TaskDispatcher(f1.p_2(File(dir, "a.mp4"))).getAvailableBytes())
    assertEquals(Long.MAX_VALUE, TaskDispatcher(f1.p_2(File("a.mp4"))).getAvailableBytes())
    assertThrows(AssertionError::class.java) { TaskDispatcher(20, null).getAvailableBytes() }
  }

  @Test fun removeListener() {
    val owner = a5.l_2()
    val gone = h1_2(false)
    val stays = h1_2(true)
    owner.n.addAll(listOf(gone, stays))
    TaskDispatcher(0, owner).apply { removeListener(gone); removeListener(stays) }
    assertEquals(listOf(stays), owner.n)
  }

  @Test fun addLensFacing() {
    val dispatcher = TaskDispatcher(24)
    dispatcher.addLensFacing(1)
    dispatcher.addLensFacing(0)
    assertEquals(listOf(1, 0), (dispatcher.delegate as Set<o0.l1_2>).map { it.lensFacing })
    // Filters keep insertion order, 1 then 0; a negative lens facing fails the state check.
    assertThrows(IllegalStateException::class.java) { dispatcher.addLensFacing(-1) }
  }

  @Test fun flushPendingIndex() {
    val tracker = i0.i1_2(2)
    val dispatcher = TaskDispatcher(0, tracker)
    tracker.s.set(3)
    // Pending 3 differs from index 2, so one change is applied and the slot cleared; pending 2
    // equals the index, so later flushes apply nothing.
    dispatcher.flushPendingIndex()
    assertEquals(1, tracker.changes)
    assertNull(tracker.s.get())
    tracker.s.set(2)
    dispatcher.flushPendingIndex()
    dispatcher.flushPendingIndex()
    assertEquals(1, tracker.changes)
  }
}
