// Stand-in for the Mobile Ads SDK's IAdLoaderBuilder binder; build() gives the loader binder (itself).
package unnamed;

import android.os.RemoteException;

public class AdLoaderBuilderBinder {
    NativeAdLoadedListenerWrapper loadedListener;
    AdListenerWrapper adListener;

    public void setNativeAdLoadedListener(NativeAdLoadedListenerWrapper listener) throws RemoteException {
        loadedListener = listener;
    }

    public void setNativeAdOptions(NativeAdSettingsParcel options) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderBuilderBinder build() throws RemoteException {
        return this;
    }
}
