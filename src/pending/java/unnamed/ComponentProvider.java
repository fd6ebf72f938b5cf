/*
 * Exposes a list of component definitions, each with its own type argument.
 */
package unnamed;

import java.util.List;

public interface ComponentProvider {
    List<ComponentDefinition<?>> getComponents();
}
