// Stand-in for a plain type kind 13 starts with.
package aa

class d_2
