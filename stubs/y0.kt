// Stand-in for a task.
package y0

class g_2(private val block: () -> Unit) {
  fun run() = block()
}
