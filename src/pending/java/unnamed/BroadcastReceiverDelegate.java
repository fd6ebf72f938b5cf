/*
 * Declares the receiving side of a broadcast receiver, including access to the receiver's pending
 * result for asynchronous completion.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public interface BroadcastReceiverDelegate {

  BroadcastReceiver.PendingResult getPendingResult();

  void onReceive(@NonNull Context context, @NonNull Intent intent);
}
