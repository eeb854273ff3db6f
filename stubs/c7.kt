// Stand-in for the call options.
package c7

import android.os.Parcel

class n_2(private val value: String) {
  fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(value)
}
