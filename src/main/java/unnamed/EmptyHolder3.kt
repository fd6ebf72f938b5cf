/*
 * Declares a class with a public no-argument constructor and no members.
 */
package unnamed

class EmptyHolder3 constructor()
