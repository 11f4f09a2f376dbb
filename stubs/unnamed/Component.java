// Stand-in for the ad and analytics SDK's component base, its inputs and modules, and what worker() and the bundles hold.
package unnamed;

import android.content.Context;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

abstract class Component {
    abstract PrimaryListenerBundle primaryListenerBundle();
    abstract SecondaryListenerBundle secondaryListenerBundle();
    abstract Worker worker();
    abstract Wallet wallet();
    abstract DisplayState displayState();
    abstract Battery battery();
    abstract Notifier notifier();
}

class AppComponent {
    final CoreComponent coreComponent = new CoreComponent();
    final ConfigModule configModule = new ConfigModule();
    final Provider<Context> appContextProvider;
    final Provider<Context> contextProvider;
    Provider<TaskExecutor> taskExecutorProvider = TaskExecutor::new;
    Provider<Object> appStateProvider = Object::new;
    Provider timeSourceProvider, userAgentProvider, sharedWalletListenersProvider, sharedWalletListenersProvider2,
            sharedMonitorListenersProvider, sharedDisplayStateListenerProvider, sharedDisplayStateListenerProvider2,
            sharedDisplayStateListenersProvider, sharedDisplayStateListenersProvider2, sharedEventHubListenerProvider,
            sharedEventHubListenerProvider2, sharedEventHubListenersProvider, sharedEventHubListenersProvider2,
            sharedLifecycleListenerProvider, sharedLifecycleListenerProvider2, sharedLifecycleListenersProvider,
            sharedLifecycleListenersProvider2, sharedRecordListenersProvider, sharedRequestStateListenerProvider,
            sharedRequestStateListenerProvider2, sharedRequestStateListenerProvider3, sharedRequestStateListenerProvider4,
            sharedRequestStateListenersProvider, sharedRequestStateListenersProvider2, sharedRequestStateListenersProvider3,
            sharedCompletionListenersProvider, sharedAppEventListenersProvider, sharedPlaybackListenersProvider,
            sharedFeedbackListenersProvider, sharedReleaseListenersProvider;

    AppComponent(Context context) {
        appContextProvider = contextProvider = () -> context;
    }
}

class CoreComponent {
    Provider<Clock> clockProvider = Clock::new;
    Provider executorProvider, versionInfoProvider, preferencesProvider, deviceInfoProvider, signalSourceProvider,
            configStoreProvider, rendererOptionsProvider, rendererConfigProvider, measurementOptionsProvider,
            measurementConfigProvider, pageSettingsProvider, taskConfigProvider;
}

class ConfigModule { final Config config = new Config(); }
class ContextModule { Context context; }
class ResponseModule { SettingsState settingsState; Response response; }
class ApiModule extends ResponseModule {}
class GmModule {}
class WalletSource {}
class DisplaySource {}
class BatterySource {}
class WorkerSource {}

class CallbackExecutorFactoryHolder { static final Provider<Executor> instance = () -> Runnable::run; }
class BackgroundExecutorFactoryHolder { static final Provider<Executor> instance = ForkJoinPool::commonPool; }
class FlagFactoryHolder { static final Provider<Boolean> instance = () -> false; }
class OptionFactoryHolder { static final Provider<Boolean> instance = () -> false; }
class LocaleConfig { static final Executor runner = Runnable::run; }

class Worker { Worker(Object... parts) {} }
class WorkerArgs { WorkerArgs(Object... parts) {} }
class DisplayRecord { DisplayRecord(Object... parts) {} }
class Queue { Queue(Object bindings) {} }
class PrimaryListenerBundle { PrimaryListenerBundle(Object... parts) {} }
class SecondaryListenerBundle { SecondaryListenerBundle(Object... parts) {} }
