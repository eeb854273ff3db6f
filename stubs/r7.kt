// Stand-in for the completion source: a JDK future.
package r7

import java.util.concurrent.CompletableFuture

class c_2 : CompletableFuture<Any?>() {
  fun a(result: Any?) = complete(result)
}
