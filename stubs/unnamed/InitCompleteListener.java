// Stand-in for the Mobile Ads SDK's OnInitializationCompleteListener (the code implements it with no methods).
package unnamed;

public interface InitCompleteListener {
}
