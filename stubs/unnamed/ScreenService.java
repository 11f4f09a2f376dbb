// Stand-in for the analytics SDK's bound measurement service, its connector and the screen it is sent.
package unnamed;

import android.content.Context;
import android.os.RemoteException;

interface ScreenService {
    void sendCurrentScreen(long id, String screenName, String screenClass, String packageName) throws RemoteException;
}

class ScreenInfo {
    final long screenId;
    final String screenName;
    final String screenClass;

    ScreenInfo(long screenId, String screenName, String screenClass) {
        this.screenId = screenId;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }
}

class ServiceConnector {
    final ContextModule host = new ContextModule();
    ScreenService service;

    ServiceConnector(Context context) { host.context = context; }

    Logger logger() { return Logger.instance; }

    void afterServiceCall() {}
}
