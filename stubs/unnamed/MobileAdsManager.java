// Stand-in for the Mobile Ads SDK's settings manager (the singleton behind MobileAds); no ad server here.
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Keeps one shared instance whose connect ignores its context and only creates a settings binder,
 * and whose version string is fixed.
 */
public class MobileAdsManager {
    private static final MobileAdsManager instance = new MobileAdsManager();
    public final Object lock = new Object();
    public boolean initialized;
    public AdSettingsBinder binder;
    public RequestSettings requestSettings = new RequestSettings(-1, -1, null, new ArrayList<String>(), null);
    public InitStatus initStatus;

    public static MobileAdsManager getInstance() {
        return instance;
    }

    public void connect(Context context) {
        binder = new AdSettingsBinder();
    }

    public String getVersion() {
        return "19.3.0";
    }

    public interface InitStatus {
    }

    public class InitListenerWrapper {
        public InitListenerWrapper(InitCompleteListener listener, Object unused) {
        }
    }
}
