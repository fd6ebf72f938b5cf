/*
 * Value object for a move from one State to another, identified by the text "from -> to" built
 * from the two state names.
 */
package unnamed;

public final class Transition2 {
  public final State from;
  
  public final State to;
  
  public final String description;
  
  public Transition2(State from, State to) {
    if (from == null)
      throw new IllegalArgumentException("\"from\" param must not be null"); 
    if (to == null)
      throw new IllegalArgumentException("\"to\" param must not be null"); 
    this.from = from;
    this.to = to;
    // States named idle and running give the description idle -> running.
    this.description = from.name + " -> " + to.name;
  }
  
  @Override
  public boolean equals(Object other) {
    if (!(other instanceof Transition2))
      return false; 
    // Equality rests on the description alone, so different State objects with the same names are
    // equal.
    return (this == other || this.description.equals(((Transition2)other).description));
  }
  
  @Override
  public int hashCode() {
    return this.description.hashCode();
  }
  
  @Override
  public String toString() {
    return this.description;
  }
}
