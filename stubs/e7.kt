// Stand-in for the remote client and the service it reaches.
package e7

import android.os.IBinder

class d_2(private val service: a_2) {
  fun q() = service
}

class a_2(val e: String, val d: IBinder)
