package app.recorder

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A caller's part for a few jobs, printing what comes back. */
@RunWith(RobolectricTestRunner::class)
class Example {
  @Test fun run() {
    val subtitle = TaskDispatcher(3)
    (subtitle.delegate as MutableList<Any?>).add("Hello")
    println("cues at -1: ${subtitle.h(-1)}, at 0: ${subtitle.h(0)}")

    val filters = TaskDispatcher(24)
    filters.addLensFacing(1)
    filters.addLensFacing(0)
    println("lens facings: ${(filters.delegate as Set<o0.l1_2>).map { it.lensFacing }}")

    val recorder = f1.m0_2()
    TaskDispatcher(17, recorder).onFailure(Exception("encoder lost"))
    println("recording ended with ${recorder.r.code}: ${recorder.r.cause}")
  }
}
