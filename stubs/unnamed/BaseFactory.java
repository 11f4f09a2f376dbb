// Stand-in for the ad and analytics SDK's generated factories (each keeps its arguments, makes its object on get()) and their objects.
package unnamed;

import android.view.View;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;
import org.json.JSONObject;

/**
 * get() ignores the stored arguments and builds each object with a no-argument constructor, where
 * the generated factories build it from them.
 */
class BaseFactory<T> implements Provider<T> {
    final Supplier<T> make;
    final Object[] args;

    BaseFactory(Supplier<T> make, Object... args) {
        this.make = make;
        this.args = args;
    }

    static <L> Binding<L> bind() { return new Binding<>(null, null); }

    public T get() { return make.get(); }
}

class SettingsFactory extends BaseFactory<Settings> { SettingsFactory(Object... a) { super(Settings::new, a); } static Settings provide(ContextModule m) { return new Settings(); } }
class SettingsStateFactory extends BaseFactory<SettingsState> { SettingsStateFactory(Object... a) { super(SettingsState::new, a); } }
class StateObserverFactory extends BaseFactory<StateObserver> { StateObserverFactory(Object... a) { super(StateObserver::new, a); } }
class ObserverWalletListenerFactory extends BaseFactory<Binding<WalletListener>> { ObserverWalletListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class ScopeFactory extends BaseFactory<Scope> { ScopeFactory(Object... a) { super(Scope::new, a); } static Scope provide(ContextModule m) { return new Scope(); } }
class ContentViewFactory extends BaseFactory<View> { ContentViewFactory(Object... a) { super(() -> null, a); } }
class RendererEventHubListenerFactory extends BaseFactory<Binding<EventHubListener>> { RendererEventHubListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class MonitorDisplayStateListenerFactory extends BaseFactory<Binding<DisplayStateListener>> { MonitorDisplayStateListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class RendererDisplayStateListenerFactory extends BaseFactory<Binding<DisplayStateListener>> { RendererDisplayStateListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class ControllerEventHubListenerSetFactory extends BaseFactory<Set<Binding<EventHubListener>>> { ControllerEventHubListenerSetFactory(Object... a) { super(LinkedHashSet::new, a); } }
class PageLoaderFactory extends BaseFactory<PageLoader> { PageLoaderFactory(Object... a) { super(PageLoader::new, a); } }
class ContainerViewFactory extends BaseFactory<View> { ContainerViewFactory(Object... a) { super(() -> null, a); } }
class PageEventHubListenerFactory extends BaseFactory<Binding<EventHubListener>> { PageEventHubListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class RendererLifecycleListenerFactory extends BaseFactory<Binding<LifecycleListener>> { RendererLifecycleListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class RecorderRecordListenerFactory extends BaseFactory<Binding<RecordListener>> { RecorderRecordListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class RendererRequestStateListenerFactory extends BaseFactory<Binding<RequestStateListener>> { RendererRequestStateListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class ReporterRequestStateListenerFactory extends BaseFactory<Binding<RequestStateListener>> { ReporterRequestStateListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class ContextRequestStateListenerFactory extends BaseFactory<Binding<RequestStateListener>> { ContextRequestStateListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class SessionCompletionListenerFactory extends BaseFactory<Binding<CompletionListener>> { SessionCompletionListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class ReporterCompletionListenerFactory extends BaseFactory<Binding<CompletionListener>> { ReporterCompletionListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class PlaybackDispatcherFactory extends BaseFactory<PlaybackDispatcher> { PlaybackDispatcherFactory(Object... a) { super(PlaybackDispatcher::new, a); } }
class WalletUpdateListenerSetFactory extends BaseFactory<Set<Binding<UpdateListener>>> { WalletUpdateListenerSetFactory(Object... a) { super(LinkedHashSet::new, a); } }
class RelayNotifierListenerFactory extends BaseFactory<Binding<NotifierListener>> { RelayNotifierListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class ReleaseListenerFactory extends BaseFactory<Binding<ReleaseListener>> { ReleaseListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class EventSourceFactory extends BaseFactory<Object> { EventSourceFactory(Object... a) { super(Object::new, a); } }
class WalletListenerFactory extends BaseFactory<Binding<WalletListener>> { WalletListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class SignalCollectorFactory extends BaseFactory<SignalCollector> { SignalCollectorFactory(Object... a) { super(SignalCollector::new, a); } }
class ConfigJsonFactory extends BaseFactory<JSONObject> { ConfigJsonFactory(Object... a) { super(JSONObject::new, a); } }
class RequestConfigFactory extends BaseFactory<RequestConfig> { RequestConfigFactory(Object... a) { super(RequestConfig::new, a); } }
class ConfigLoaderFactory extends BaseFactory<ConfigLoader> { ConfigLoaderFactory(Object... a) { super(ConfigLoader::new, a); } }
class ConfigRefresherFactory extends BaseFactory<ConfigRefresher> { ConfigRefresherFactory(Object... a) { super(ConfigRefresher::new, a); } }
class WalletListenerSetFactory extends BaseFactory<Set<Binding<WalletListener>>> { WalletListenerSetFactory(Object... a) { super(LinkedHashSet::new, a); } }
class WalletFactory extends BaseFactory<Wallet> { WalletFactory(Object... a) { super(Wallet::new, a); } }
class SchedulerEventHubListenerFactory extends BaseFactory<Binding<EventHubListener>> { SchedulerEventHubListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class MeasurementDisplayStateListenerFactory extends BaseFactory<Binding<DisplayStateListener>> { MeasurementDisplayStateListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class SchedulerDisplayStateListenerFactory extends BaseFactory<Binding<DisplayStateListener>> { SchedulerDisplayStateListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class SchedulerMonitorListenerFactory extends BaseFactory<Binding<MonitorListener>> { SchedulerMonitorListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class MonitorFactory extends BaseFactory<Monitor> { MonitorFactory(Object... a) { super(Monitor::new, a); } }
class ConfigDisplayStateListenerSetFactory extends BaseFactory<Set<Binding<DisplayStateListener>>> { ConfigDisplayStateListenerSetFactory(Object... a) { super(LinkedHashSet::new, a); } }
class DisplayStateFactory extends BaseFactory<DisplayState> { DisplayStateFactory(Object... a) { super(DisplayState::new, a); } }
class DisplayControllerFactory extends BaseFactory<DisplayController> { DisplayControllerFactory(Object... a) { super(DisplayController::new, a); } }
class PageControllerFactory extends BaseFactory<PageController> { PageControllerFactory(Object... a) { super(PageController::new, a); } }
class EventHubFactory extends BaseFactory<EventHub> { EventHubFactory(Object... a) { super(EventHub::new, a); } }
class SchedulerLifecycleListenerFactory extends BaseFactory<Binding<LifecycleListener>> { SchedulerLifecycleListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class LifecycleDispatcherFactory extends BaseFactory<LifecycleDispatcher> { LifecycleDispatcherFactory(Object... a) { super(() -> new LifecycleDispatcher(null, null), a); } }
class RecorderFactory extends BaseFactory<Recorder> { RecorderFactory(Object... a) { super(Recorder::new, a); } }
class RecordDispatcherFactory extends BaseFactory<RecordDispatcher> { RecordDispatcherFactory(Object... a) { super(RecordDispatcher::new, a); } }
class EventSourceRequestStateListenerFactory extends BaseFactory<Binding<RequestStateListener>> { EventSourceRequestStateListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class StateReporterFactory extends BaseFactory<StateReporter> { StateReporterFactory(Object... a) { super(StateReporter::new, a); } }
class RequestStateFactory extends BaseFactory<RequestState> { RequestStateFactory(Object... a) { super(RequestState::new, a); } }
class SessionStateFactory extends BaseFactory<SessionState> { SessionStateFactory(Object... a) { super(SessionState::new, a); } }
class ConfigCompletionListenerSetFactory extends BaseFactory<Set<Binding<CompletionListener>>> { ConfigCompletionListenerSetFactory(Object... a) { super(LinkedHashSet::new, a); } }
class CompletionDispatcherFactory extends BaseFactory<CompletionDispatcher> { CompletionDispatcherFactory(Object... a) { super(CompletionDispatcher::new, a); } }
class AppEventDispatcherFactory extends BaseFactory<AppEventDispatcher> { AppEventDispatcherFactory(Object... a) { super(AppEventDispatcher::new, a); } }
class MeasurementOverlayListenerFactory extends BaseFactory<Binding<OverlayListener>> { MeasurementOverlayListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class OverlayDispatcherFactory extends BaseFactory<OverlayDispatcher> { OverlayDispatcherFactory(Object... a) { super(OverlayDispatcher::new, a); } }
class SchedulerPlaybackListenerFactory extends BaseFactory<Binding<PlaybackListener>> { SchedulerPlaybackListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class MeasurementNetworkListenerFactory extends BaseFactory<Binding<NetworkListener>> { MeasurementNetworkListenerFactory(Object... a) { super(BaseFactory::bind, a); } }
class NetworkStateFactory extends BaseFactory<NetworkState> { NetworkStateFactory(Object... a) { super(NetworkState::new, a); } }
class WalletObserverFactory extends BaseFactory<WalletObserver> { WalletObserverFactory(Object... a) { super(WalletObserver::new, a); } }
class UpdateDispatcherFactory extends BaseFactory<UpdateDispatcher> { UpdateDispatcherFactory(Object... a) { super(UpdateDispatcher::new, a); } }
class CompletionCoordinatorFactory extends BaseFactory<CompletionCoordinator> { CompletionCoordinatorFactory(Object... a) { super(CompletionCoordinator::new, a); } }
class EventRelayFactory extends BaseFactory<EventRelay> { EventRelayFactory(Object... a) { super(EventRelay::new, a); } }
class NotifierFactory extends BaseFactory<Notifier> { NotifierFactory(Object... a) { super(Notifier::new, a); } }
class ConfigFeedbackListenerSetFactory extends BaseFactory<Set<Binding<FeedbackListener>>> { ConfigFeedbackListenerSetFactory(Object... a) { super(LinkedHashSet::new, a); } }
class FeedbackReporterFactory extends BaseFactory<FeedbackReporter> { FeedbackReporterFactory(Object... a) { super(FeedbackReporter::new, a); } }
class PowerStateFactory extends BaseFactory<PowerState> { PowerStateFactory(Object... a) { super(PowerState::new, a); } }
class ReleaseDispatcherFactory extends BaseFactory<ReleaseDispatcher> { ReleaseDispatcherFactory(Object... a) { super(ReleaseDispatcher::new, a); } }
class ListenerRegistryFactory extends BaseFactory<ListenerRegistry> { ListenerRegistryFactory(Object... a) { super(ListenerRegistry::new, a); } }

class ConfigManagerFactory { static Provider<ConfigManager> create(Object... a) { return new BaseFactory<>(ConfigManager::new, a); } }
class RendererFactory { static Provider<Renderer> create(Object... a) { return new BaseFactory<>(Renderer::new, a); } }
class MeasurementFactory { static Provider<Measurement> create(Object... a) { return new BaseFactory<>(Measurement::new, a); } }
class BackgroundTaskFactory { static Provider<BackgroundTask> create(Object... a) { return new BaseFactory<>(BackgroundTask::new, a); } }
class BatteryFactory { static Provider<Battery> create(Object... a) { return new BaseFactory<>(Battery::new, a); } }
class SchedulerFactory { static final Provider<Scheduler> instance = new BaseFactory<>(Scheduler::new); }
class LabelFactory { static String provide(ContextModule m) { return "label"; } }

class Settings {}
class SignalCollector {}
class RequestConfig {}
class ConfigLoader {}
class ConfigRefresher {}
class ConfigManager {}
class SettingsState {}
class StateObserver {}
class Wallet {}
class Scheduler {}
class Scope {}
class Renderer {}
class Measurement {}
class Monitor {}
class DisplayState {}
class DisplayController {}
class PageLoader {}
class PageController {}
class EventHub {}
class Recorder {}
class RecordDispatcher {}
class StateReporter {}
class RequestState {}
class SessionState {}
class CompletionDispatcher {}
class AppEventDispatcher {}
class OverlayDispatcher {}
class PlaybackDispatcher {}
class NetworkState {}
class WalletObserver {}
class UpdateDispatcher {}
class CompletionCoordinator {}
class EventRelay {}
class Notifier {}
class FeedbackReporter {}
class BackgroundTask {}
class PowerState {}
class ReleaseDispatcher {}
class Battery {}
class ListenerRegistry {}
class Config {}
class Response {}
class Clock {}
class TaskExecutor {}
