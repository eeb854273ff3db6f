// Stand-in for the future type: a JDK future.
package x7

typealias d_2 = java.util.concurrent.CompletableFuture<Any?>
