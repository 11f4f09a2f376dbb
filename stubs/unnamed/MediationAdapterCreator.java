// Stand-in for the Mobile Ads SDK's mediation AdapterCreator binder.
package unnamed;

public class MediationAdapterCreator {
}
