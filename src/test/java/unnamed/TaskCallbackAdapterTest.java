/*
 * Checks that TaskCallbackAdapter fails with NullPointerException when it has no client, and
 * accepts all three calls when it has a TaskApiClientImpl.
 */
package unnamed;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TaskCallbackAdapterTest {
    @Test
    public void needsClientAndTaskResult() {
        TaskCallbackAdapter noClient = new TaskCallbackAdapter(null);
        assertThrows(NullPointerException.class, noClient::onSuccess);
        assertThrows(NullPointerException.class, () -> noClient.onResult(new TaskResult()));
        assertThrows(NullPointerException.class, noClient::onFailure);

        TaskCallbackAdapter adapter = new TaskCallbackAdapter(new TaskApiClientImpl());
        adapter.onSuccess();
        adapter.onResult(new TaskResult());
        adapter.onFailure();
        // onResult takes any Object but throws ClassCastException for anything that is not a
        // TaskResult.
        assertThrows(ClassCastException.class, () -> adapter.onResult("result"));
    }
}
