package unnamed;

/**
 * A listener for the completion of a <code>Task</code>.
 */
public interface OnCompleteListener<TResult> {

    /**
     * Called with the completed <code>Task</code>.
     *
     * @param task The completed task.
     */
    void onComplete(Task<TResult> task);
}
