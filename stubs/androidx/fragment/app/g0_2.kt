// Stand-in for the unchecked exception that wraps an interruption.
package androidx.fragment.app

class g0_2(cause: Throwable) : RuntimeException(cause)
