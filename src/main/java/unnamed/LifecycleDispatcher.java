package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Helper object to dispatch activity lifecycle callbacks to an observing activity lifecycle
 * callbacks object, while weakly referencing that object to avoid leaks.
 */
public final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    public final Application                                           application;
    public final WeakReference<Application.ActivityLifecycleCallbacks> callbacks;
    public       boolean                                               unregistered = false;

    /**
     * Construct a new lifecycle dispatcher
     *
     * @param application The current application
     * @param callbacks   The activity lifecycle callbacks to call
     */
    public LifecycleDispatcher(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        // The reference is weak so registering this dispatcher with the application does not keep
        // the observing callbacks object alive.
        this.callbacks = new WeakReference<Application.ActivityLifecycleCallbacks>(callbacks);
        this.application = application;
    }

    /**
     * Dispatch an activity lifecycle event, and unregister this object if the callbacks reference was
     * lost
     *
     * @param event The event to dispatch
     */
    public final void dispatch(LifecycleEvent event) {
        try {
            // The referent is read once into a local, so it cannot become null between the null
            // check and the dispatch.
            Application.ActivityLifecycleCallbacks callbacks = this.callbacks.get();
            if (callbacks != null) {
                event.dispatchTo(callbacks);
            } else if (!unregistered) {
                //  the object that was referenced by WeakReference<> `callback` was
                //  garbage collected. so we unregister
                application.unregisterActivityLifecycleCallbacks(this);
                // The flag keeps unregistering to at most once; any later events reaching this
                // object after collection are ignored.
                unregistered = true;
            }
        } catch (Exception e) {
            // Exceptions from the observer are logged and swallowed so they do not propagate into
            // the application's lifecycle dispatch.
            Logger.instance.logError("Error while dispatching lifecycle callback.", e);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        dispatch(new ActivityCreatedEvent(activity, bundle));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        dispatch(new ActivityDestroyedEvent(activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        dispatch(new ActivityPausedEvent(activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        dispatch(new ActivityResumedEvent(activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        dispatch(new ActivitySaveInstanceStateEvent(activity, bundle));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        dispatch(new ActivityStartedEvent(activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        dispatch(new ActivityStoppedEvent(activity));
    }
}
