/*
 * One method that builds a T from a TransformSource.
 */
package unnamed;

public interface Transformer2<T> {

    T transform(TransformSource source);
}
