/*
 * Checks that LifecycleDispatcher passes each of seven activity lifecycle calls to its observer
 * with the same arguments, logs an observer's exception under Logger.TAG instead of letting it
 * escape, and unregisters itself from its Application once its callbacks are empty.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

// The SDK's classes need no app class: a plain Application hosts them.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleDispatcherTest {
    @Test
    public void forwardsCallbacksLogsErrorsAndUnregistersOnce() {
        Activity activity = new Activity();
        Bundle bundle = new Bundle();
        List<Object> calls = new ArrayList<>();
        // The proxy records each method name followed by its arguments, and throws from
        // onActivityStopped.
        Application.ActivityLifecycleCallbacks observer = (Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    calls.addAll(asList(args));
                    if (method.getName().equals("onActivityStopped")) throw new IllegalStateException("observer failed");
                    return null;
                });
        List<Object> unregistered = new ArrayList<>();
        // Records the unregistration instead of performing it.
        Application application = new Application() {
            @Override
            public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callbacks) {
                unregistered.add(callbacks);
            }
        };
        LifecycleDispatcher dispatcher = new LifecycleDispatcher(application, observer);

        dispatcher.onActivityCreated(activity, bundle);
        dispatcher.onActivityStarted(activity);
        dispatcher.onActivityResumed(activity);
        dispatcher.onActivityPaused(activity);
        dispatcher.onActivitySaveInstanceState(activity, bundle);
        dispatcher.onActivityStopped(activity);
        dispatcher.onActivityDestroyed(activity);
        // onActivityStopped is recorded before it throws, and onActivityDestroyed still arrives,
        // so the failure does not stop later dispatch.
        assertEquals(asList("onActivityCreated", activity, bundle, "onActivityStarted", activity, "onActivityResumed", activity,
                "onActivityPaused", activity, "onActivitySaveInstanceState", activity, bundle, "onActivityStopped", activity,
                "onActivityDestroyed", activity), calls);
        // The first log under that tag must carry the dispatch error message and the observer's
        // exception.
        ShadowLog.LogItem log = ShadowLog.getLogsForTag(Logger.TAG).get(0);
        assertEquals("Error while dispatching lifecycle callback.", log.msg);
        assertEquals("observer failed", log.throwable.getMessage());

        // With the callbacks cleared, the two further calls forward nothing, so calls stays at its
        // 16 entries, and the dispatcher is unregistered exactly once.
        dispatcher.callbacks.clear();
        dispatcher.onActivityResumed(activity);
        dispatcher.onActivityPaused(activity);
        assertEquals(asList(dispatcher), unregistered);
        assertEquals(16, calls.size());
    }
}
