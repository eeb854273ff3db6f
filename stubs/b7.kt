// Stand-in for the remote call interface and a plain type its constructor takes.
package b7

interface j_2 {
  fun accept(client: Any?, completion: Any?)
}

class g_2
