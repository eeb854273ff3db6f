/*
 * Runs three TaskDispatcher kinds and prints what each gives back: kind 3 serves a one-cue list as
 * subtitles, kind 24 collects lens-facing filters, and kind 17 ends a recording when its future
 * fails.
 */
package app.recorder

import androidx.media3.common.text.Cue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A caller's part for a few jobs, printing what comes back. */
@RunWith(RobolectricTestRunner::class)
class Example {
  @Test fun run() {
    val subtitle = TaskDispatcher(3)
    (subtitle.delegate as MutableList<Cue>).add(Cue.Builder().setText("Hello").build())
    println("cues at -1: ${subtitle.getCues(-1).map { it.text }}, at 0: ${subtitle.getCues(0).map { it.text }}")

    val filters = TaskDispatcher(24)
    filters.addLensFacing(1)
    filters.addLensFacing(0)
    println("lens facings: ${(filters.delegate as Set<o0.l1_2>).map { it.lensFacing }}")

    val recorder = f1.m0_2()
    // With no output data set, the recordingEnd test expects code 8 and this same exception.
    TaskDispatcher(17, recorder).onFailure(Exception("encoder lost"))
    println("recording ended with ${recorder.r.code}: ${recorder.r.cause}")
  }
}
