package unnamed;

/**
 * Callback applied to a VisitTarget.
 */
public interface Visitor {
    /**
     * Visits the given {@link VisitTarget}.
     *
     * @param visitTarget the target to visit
     */
    void visit(VisitTarget visitTarget);
}
