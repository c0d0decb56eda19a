/*
 * A Runnable that loads one work spec by id from the WorkManager database. If that spec has
 * constraints, it records the spec in the foreground dispatcher's state.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecDao_Impl;

public class ForegroundNotifier implements Runnable {
   public final androidx.work.impl.foreground.SystemForegroundDispatcher processor;
   public final WorkDatabase workDatabase;
   public final String workSpecId;

   public ForegroundNotifier(androidx.work.impl.foreground.SystemForegroundDispatcher processor, WorkDatabase workDatabase, String workSpecId) {
      this.processor = processor;
      this.workDatabase = workDatabase;
      this.workSpecId = workSpecId;
   }

   @Override
   public void run() {
      WorkSpecDao dao = this.workDatabase.workSpecDao();
      String id = this.workSpecId;
      // A missing spec yields null, and the run then ends with no change.
      WorkSpec workItem = ((WorkSpecDao_Impl) dao).getWorkSpec(id);
      // Only constrained work items are handed to the tracker.
      if (workItem != null && workItem.hasConstraints()) {
         // All three steps run while holding the processor's r field as a lock, so no other thread
         // that locks the same object can interleave with them.
         synchronized (this.processor.r) {
            this.processor.u.put(this.workSpecId, workItem);
            this.processor.v.add(workItem);
            androidx.work.impl.foreground.SystemForegroundDispatcher current = this.processor;
            current.w.b(current.v);
         }
      }
   }
}
