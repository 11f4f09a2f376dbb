// Stand-in for the Mobile Ads SDK's settings-manager binder (IMobileAdsSettingManager); each call is accepted.
package unnamed;

import android.os.RemoteException;

public class AdSettingsBinder {
    public void addInitListener(MobileAdsManager.InitListenerWrapper listener) throws RemoteException {
    }

    public void setAdapterCreator(MediationAdapterCreator creator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
    }

    public void postTask(String unused, BinderWrapper<InitSettingsTask> task) throws RemoteException {
    }

    public void setRequestSettings(RequestSettingsParcel parcel) throws RemoteException {
    }
}
