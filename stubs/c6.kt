// Stand-in for the WebView provider factory interface.
package c6

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

interface l_2 {
  fun getWebViewFeatures(): Array<String>?
  fun getStatics(): StaticsBoundaryInterface?
  fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface?
}
