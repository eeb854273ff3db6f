// Stand-in for the runnable that runs a task, then counts a latch down.
package n3

import java.util.concurrent.CountDownLatch

class o_2(kind: Int, private val task: Runnable, private val latch: CountDownLatch) : Runnable {
  override fun run() {
    task.run()
    latch.countDown()
  }
}
