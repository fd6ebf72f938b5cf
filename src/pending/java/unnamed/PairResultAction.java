/*
 * Continuation that hands its stored pair and the finished task to a search handler, then returns
 * that same task as its result.
 */
package unnamed;

import android.util.Pair;

public final class PairResultAction implements ContinuationFunction {

    public final SearchHandler mDependency;
    public final Pair mPair;

    public PairResultAction(SearchHandler mCallback, Pair mPair) {
        this.mDependency = mCallback;
        this.mPair = mPair;
    }

    @Override
    public final Object apply(Task task) {
        mDependency.handlePairResult(mPair, task);
        return task;
    }

}
