// Stand-in for the ad and analytics SDK's activity lifecycle events, each handed to its callback.
package unnamed;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Bundle;

abstract class LifecycleEvent {
    final Activity activity;
    final Bundle bundle;

    LifecycleEvent(Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    abstract void dispatchTo(ActivityLifecycleCallbacks callbacks);
}

class ActivityCreatedEvent extends LifecycleEvent {
    ActivityCreatedEvent(Activity a, Bundle b) { super(a, b); }
    void dispatchTo(ActivityLifecycleCallbacks c) { c.onActivityCreated(activity, bundle); }
}

class ActivityDestroyedEvent extends LifecycleEvent {
    ActivityDestroyedEvent(Activity a) { super(a, null); }
    void dispatchTo(ActivityLifecycleCallbacks c) { c.onActivityDestroyed(activity); }
}

class ActivityPausedEvent extends LifecycleEvent {
    ActivityPausedEvent(Activity a) { super(a, null); }
    void dispatchTo(ActivityLifecycleCallbacks c) { c.onActivityPaused(activity); }
}

class ActivityResumedEvent extends LifecycleEvent {
    ActivityResumedEvent(Activity a) { super(a, null); }
    void dispatchTo(ActivityLifecycleCallbacks c) { c.onActivityResumed(activity); }
}

class ActivitySaveInstanceStateEvent extends LifecycleEvent {
    ActivitySaveInstanceStateEvent(Activity a, Bundle b) { super(a, b); }
    void dispatchTo(ActivityLifecycleCallbacks c) { c.onActivitySaveInstanceState(activity, bundle); }
}

class ActivityStartedEvent extends LifecycleEvent {
    ActivityStartedEvent(Activity a) { super(a, null); }
    void dispatchTo(ActivityLifecycleCallbacks c) { c.onActivityStarted(activity); }
}

class ActivityStoppedEvent extends LifecycleEvent {
    ActivityStoppedEvent(Activity a) { super(a, null); }
    void dispatchTo(ActivityLifecycleCallbacks c) { c.onActivityStopped(activity); }
}
