// Stand-in for the listener owner.
package a5

class l_2 {
  val n = ArrayList<Any?>()
}
