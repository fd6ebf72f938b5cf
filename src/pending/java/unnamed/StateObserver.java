package unnamed;

/**
 * Calls {@code finishOnce} on the given finisher when the task completes.
 */
public final class StateObserver implements TaskCompleteListener {

    public final TimeoutBroadcastFinisher viewModel;

    public StateObserver(TimeoutBroadcastFinisher viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete(Task task) {
        viewModel.finishOnce();
    }

}
