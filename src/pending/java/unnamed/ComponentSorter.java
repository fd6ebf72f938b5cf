package unnamed;

import com.google.firebase.components.DependencyCycleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Helper class that detects dependency cycles among components. */
public class ComponentSorter {
    
    /**
     * A graph node. dependencies are the nodes this one needs, and dependents are the reverse
     * edges. Both sets are changed in place while sorting.
     */
    public static class ComponentNode {

        public ComponentNode(Component<?> component) {
            this.component = component;
        }

        public final Component<?> component;

        /** Components that depend on this component. */
        public final Set<ComponentNode> dependents = new HashSet<>();

        public void addDependency(ComponentNode node) {
            dependencies.add(node);
        }

        public final Set<ComponentNode> dependencies = new HashSet<>();

        public void addDependent(ComponentNode node) {
            dependents.add(node);
        }

        public void removeDependent(ComponentNode node) {
            dependents.remove(node);
        }

        public boolean hasNoDependents() {
            return dependents.isEmpty();
        }

        public Component<?> getComponent() {
            return component;
        }

        public Set<ComponentNode> getDependencies() {
            return dependencies;
        }

        public boolean hasNoDependencies() {
            return dependencies.isEmpty();
        }
    }
    
    public static class DependencyKey {

        /** The class of the interface that the component implements. */
        public final Class<?> type;

        /** Whether this is a set dependency or a direct dependency. */
        public final boolean direct;

        public DependencyKey(Class<?> type, boolean direct) {
            this.type = type;
            this.direct = direct;
        }

        public static boolean isDirect(DependencyKey key) {
            return key.direct;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof DependencyKey)) {
                return false;
            }

            DependencyKey other = (DependencyKey) obj;
            return other.type.equals(type) && (other.direct == direct);
        }

        @Override
        public int hashCode() {
            // Mixes type and flag, so the same type with a different flag lands in a different map
            // entry.
            return ((type.hashCode() ^ 1000003) * 1000003) ^ ((Boolean) direct).hashCode();
        }
    }
    
    /**
     * Checks the given components for dependency cycles and throws if one is found.
     *
     * <p>This is based on Kahn's algorithm to compute the topological order of a graph.
     */
    public static void sortComponents(List<Component<?>> components) {
        // Roots are nodes nothing depends on. Removing them repeatedly visits every node unless a
        // cycle keeps some dependents alive.
        Set<ComponentNode> nodes = buildDependencyGraph(components);

        Set<ComponentNode> roots = getRootNodes(nodes);
        int visitedCount = 0;
        while (!roots.isEmpty()) {
            // HashSet order is arbitrary. That is fine, because only cycle detection matters and
            // no order is returned.
            ComponentNode node = roots.iterator().next();
            roots.remove(node);

            ++visitedCount;

            for (ComponentNode dependency : node.getDependencies()) {
                // Removing dependents consumes the graph, so the nodes cannot be sorted twice.
                dependency.removeDependent(node);
                if (dependency.hasNoDependents()) {
                    roots.add(dependency);
                }
            }
        }
        if (visitedCount == components.size()) {
            return;
        }

        // Dependency Cycle
        List<Component<?>> componentsWithCycle = new ArrayList<>();
        for (ComponentNode node : nodes) {
            // Nodes still holding both kinds of edges are reported. A leftover node with no
            // dependencies of its own is not listed.
            if (!node.hasNoDependents() && !node.hasNoDependencies()) {
                componentsWithCycle.add(node.getComponent());
            }
        }
        throw new DependencyCycleException(componentsWithCycle);
    }

    /**
     * Returns a {@link Set} of nodes where each node contains the components and the edges to their
     * dependencies.
     */
    public static Set<ComponentNode> buildDependencyGraph(List<Component<?>> components) {
        // Maps each provided interface to the nodes of the components that provide it.
        Map<DependencyKey, Set<ComponentNode>> combinedInterfaceMap = new HashMap<>(components.size());

        for (Component<?> component : components) {
            ComponentNode node = new ComponentNode(component);
            for (Class<?> anInterface : component.getProvidedInterfaces()) {
                // The key flag is true for components whose isValue() is false. Such keys may
                // collect many providers.
                DependencyKey dependencyKey = new DependencyKey(anInterface, !component.isValue());
                if (!combinedInterfaceMap.containsKey(dependencyKey)) {
                    combinedInterfaceMap.put(dependencyKey, new HashSet<>());
                }
                Set<ComponentNode> nodes = combinedInterfaceMap.get(dependencyKey);

                // Example: two components with isValue() true that both provide Foo throw here on
                // the second one.
                if (nodes.isEmpty() || DependencyKey.isDirect(dependencyKey)) {
                    nodes.add(node);
                } else {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", anInterface));
                }
            }
        }

        // Link directed edges between nodes.
        for (Set<ComponentNode> componentNodes : combinedInterfaceMap.values()) {
            for (ComponentNode node : componentNodes) {
                for (ComponentDependency dependency : node.getComponent().getDependencies()) {
                    // Only direct-injection dependencies become edges, so other kinds never form a
                    // cycle here.
                    if (!dependency.isDirectInjection()) continue;
                    // The dependency's isSet() selects which provider key it matches.
                    DependencyKey key = new DependencyKey(dependency.getInterface(), dependency.isSet());
                    Set<ComponentNode> relatedEdges = combinedInterfaceMap.get(key);
                    // A dependency nobody provides is skipped here, not reported.
                    if (relatedEdges == null) continue;

                    for (ComponentNode edge : relatedEdges) {
                        node.addDependency(edge);
                        edge.addDependent(node);
                    }
                }
            }
        }

        // combine nodes back to the single set.
        Set<ComponentNode> nodes = new HashSet<>();
        // A component that provides several interfaces sits in several sets. The union keeps one
        // node for it.
        for (Set<ComponentNode> componentNodeSet : combinedInterfaceMap.values()) {
            nodes.addAll(componentNodeSet);
        }
        return nodes;
    }

    /** Returns all the "roots" of the graph, which is defined as nodes with no dependents. */
    public static Set<ComponentNode> getRootNodes(Set<ComponentNode> nodes) {
        Set<ComponentNode> roots = new HashSet<>();
        for (ComponentNode node : nodes) {
            if (node.hasNoDependents()) roots.add(node);
        }
        return roots;
    }
}
