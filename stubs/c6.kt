// Stand-in for the WebView provider factory interface.
package c6

interface l_2 {
  fun a(): Array<String>?
  fun getStatics(): Any
  fun getWebkitToCompatConverter(): Any
}
