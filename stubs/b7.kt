// Stand-in for a plain type a constructor takes.
package b7

class g_2
