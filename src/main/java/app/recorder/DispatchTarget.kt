package app.recorder

/** Keeps, in order, each index handed to it. */
class DispatchTarget {
  val indices = ArrayList<Int>()

  fun dispatch(index: Int) {
    indices.add(index)
  }
}
