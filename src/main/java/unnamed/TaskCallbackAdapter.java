/*
 * Takes success, result and failure callbacks for a task, and in each one only checks the client
 * passed to the constructor.
 */
package unnamed;

public final class TaskCallbackAdapter implements TaskCallback {

    public final TaskApiClient apiClient;

    // Each callback only requires the client to be a non-null TaskApiClientImpl.
    @Override
    public void onSuccess() {
        if ((TaskApiClientImpl) apiClient == null) {
            // throw null raises a NullPointerException, so a null client makes the callback fail.
            throw null;
        }
    }

    @Override
    public void onResult(Object o) {
        // A non-null argument of any other type throws ClassCastException here, while null passes
        // the cast.
        TaskResult result = (TaskResult) o;
        if ((TaskApiClientImpl) apiClient == null) {
            throw null;
        }
    }

    @Override
    public void onFailure() {
        if ((TaskApiClientImpl) apiClient == null) {
            throw null;
        }
    }

    public TaskCallbackAdapter(TaskApiClient apiClient) {
        this.apiClient = apiClient;
    }

}
