/*
 * Copies each received key/value entry into its owning ResultBatch as a new entry, then counts the
 * owner's latch down once, so a thread waiting on that latch resumes after the batch has been
 * appended.
 */
package unnamed;

import java.util.List;

public final class LatchResultListener implements ResultListener {
   public final ResultBatch owner;

   public LatchResultListener(ResultBatch owner) {
      this.owner = owner;
   }

   @Override
   public final void onResults(List<ResultBatch.Entry> entries) {
      for (ResultBatch.Entry entry : entries) {
         ResultBatch.append(this.owner, ResultBatch.create(entry.key, entry.value));
      }

      // Counted down exactly once per onResults call, even for an empty list.
      ResultBatch.latch(this.owner).countDown();
   }
}
