/*
 * Tests whether a class, or a match candidate, is accepted.
 */
package unnamed;

public interface ClassMatcher {
    boolean acceptsClass(Class<?> clazz);

    boolean accepts(MatchCandidate candidate);
}
