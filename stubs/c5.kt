// Stand-in for the subtitle interface.
package c5

interface d_2 {
  fun e(time: Long): Int
  fun g(index: Int): Long
  fun h(time: Long): List<Any?>
  fun i(): Int
}
