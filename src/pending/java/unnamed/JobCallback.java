/*
 * Callbacks for a finished job, a delivered Intent and a stop by id.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {

    void onJobFinished(JobParameters jobParams, boolean needsReschedule);

    void onIntent(Intent intent);

    boolean onStop(int id);
}
