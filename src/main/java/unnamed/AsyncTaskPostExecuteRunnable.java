/*
 * Packages a task and a result so that running it passes the result to onPostExecute of the task's
 * this$0 object.
 */
package unnamed;

import com.adjust.sdk.scheduler.AsyncTaskExecutor$a;

public class AsyncTaskPostExecuteRunnable implements Runnable {
    public final AsyncTaskExecutor$a asyncTask;
    public final Object result;

    public AsyncTaskPostExecuteRunnable(AsyncTaskExecutor$a asyncTask, Object result) {
        this.asyncTask = asyncTask;
        this.result = result;
    }

    @Override
    public final void run() {
        this.asyncTask.this$0.onPostExecute(this.result);
    }
}
