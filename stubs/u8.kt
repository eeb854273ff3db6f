// Stand-in for the shared empty list.
package u8

object s_2 {
  val j: List<Any?> = emptyList()
}
