package app.recorder

/** Keeps, in order, each index handed to it. */
class o_2 {
  val indices = ArrayList<Int>()

  fun a(i: Int) {
    indices.add(i)
  }
}
