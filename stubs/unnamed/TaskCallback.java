// Stand-in for the ad and analytics SDK's task API client and its result callback.
package unnamed;

interface TaskCallback {
    void onSuccess();
    void onResult(Object o);
    void onFailure();
}

interface TaskApiClient {}
class TaskApiClientImpl implements TaskApiClient {}
class TaskResult {}
