/*
 * Checks that ScreenSendTask sends a screen's id, name and class, with the package name, to the
 * connector's service and then runs afterServiceCall, and that a throwing or missing service is
 * logged instead.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

// The SDK's classes need no app class: a plain Application hosts them.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenSendTaskTest {
    @Test
    public void sendsScreenAndLogsFailures() {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName();
        List<Object> sent = new ArrayList<>();
        List<String> after = new ArrayList<>();
        ServiceConnector connector = new ServiceConnector(context) {
            @Override
            void afterServiceCall() {
                after.add("after");
            }
        };
        ScreenInfo screen = new ScreenInfo(7, "Cake", "CakeActivity");
        // The service is a functional interface, so a lambda can record each send.
        connector.service = (id, name, screenClass, packageName) -> sent.add(asList(id, name, screenClass, packageName));
        new ScreenSendTask(connector, screen).run();
        new ScreenSendTask(connector, null).run();
        // The id arrives as a long; a null screen sends 0 and two nulls, and both sends carry the
        // context's package name.
        assertEquals(asList(asList(7L, "Cake", "CakeActivity", pkg), asList(0L, null, null, pkg)), sent);
        assertEquals(2, after.size());

        connector.service = (id, name, screenClass, packageName) -> {
            throw new RemoteException("gone");
        };
        new ScreenSendTask(connector, screen).run();
        connector.service = null;
        new ScreenSendTask(connector, screen).run();
        // afterServiceCall runs on neither failure; the RemoteException log includes the
        // exception, while the missing-service log does not.
        assertEquals(2, after.size());
        List<String> logged = new ArrayList<>();
        ShadowLog.getLogsForTag(Logger.TAG).forEach(log -> logged.add(log.msg));
        assertEquals(asList("Failed to send current screen to the service: android.os.RemoteException: gone",
                "Failed to send current screen to service"), logged);
    }
}
