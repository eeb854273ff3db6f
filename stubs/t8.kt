// Stand-in for the unit value.
package t8

object l_2 {
  val a = Unit
}
