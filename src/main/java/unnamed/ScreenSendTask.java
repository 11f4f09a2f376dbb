/*
 * Passes the current screen's id, name and class, plus the host package name, to a remote service
 * held by a ServiceConnector, then calls afterServiceCall once the send succeeds. If the service
 * is missing or the call throws RemoteException, the failure is logged and the task ends without a
 * retry.
 */
package unnamed;

import android.os.RemoteException;

public final class ScreenSendTask implements Runnable {

    public final ScreenInfo screenEvent;
    public final ServiceConnector analytics;

    public ScreenSendTask(final ServiceConnector analytics, final ScreenInfo screenEvent) {
        this.analytics = analytics;
        this.screenEvent = screenEvent;
    }

    @Override
    public final void run() {
        // The service is read once into a local, so the null check and the later call use the same
        // reference.
        ScreenService service = analytics.service;
        if (service == null) {
            analytics.logger().error.write("Failed to send current screen to service");
            return;
        }

        try {
            final String packageName;
            final String screenName;
            final String screenClass;
            final long screenId;
            // A null event still sends a call, with id 0 and a null name and class.
            if (screenEvent == null) {
                packageName = analytics.host.context.getPackageName();
                screenId = 0;
                screenName = null;
                screenClass = null;
            } else {
                screenId = screenEvent.screenId;
                screenName = screenEvent.screenName;
                screenClass = screenEvent.screenClass;
                packageName = analytics.host.context.getPackageName();
            }
            service.sendCurrentScreen(screenId, screenName, screenClass, packageName);
            // Runs only when sendCurrentScreen returned without throwing.
            analytics.afterServiceCall();
        } catch (RemoteException e) {
            analytics.logger().error.writeWithArg("Failed to send current screen to the service", e);
        }
    }
}
