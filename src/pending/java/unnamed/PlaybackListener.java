/*
 * Callbacks for selection changes, received results, dismissal and retry, added on top of the
 * CallbackHub listener contract.
 */
package unnamed;

public interface PlaybackListener extends CallbackHub.Listener {

    void onSelectionChanged(SessionState sessionState, boolean selected);

    void onResultReceived(ResultData2 resultData);

    void onDismissed();

    void onRetry();
}
