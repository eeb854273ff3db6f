// Stand-in for a plain type a constructor takes.
package b1

class c_2
