// Stand-in for the continuation interface.
package y8

interface c_2
