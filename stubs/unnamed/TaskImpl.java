// Stand-in for Play services' Task implementation: a task that has already succeeded with its result.
package unnamed;

import java.util.concurrent.Executor;

public class TaskImpl<TResult> implements Task<TResult> {
    private final TResult result;

    public TaskImpl(TResult result) {
        this.result = result;
    }

    public TaskImpl<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }

    public interface OnSuccessListener<TResult> {
        void onSuccess(TResult result);
    }
}
