/*
 * Builds, in its constructor, a fixed graph of providers that supplies the wallet, display state,
 * event hub, request state, completion, notifier, battery and related dispatchers of one
 * component, then hands objects out of that graph through the overriding accessor methods.
 * Settings and scope come from the context module, settings state and response from the api
 * module, and most shared inputs from appComponent and its coreComponent. For each listener type,
 * single bindings and binding sets are merged by a SetProvider into one set provider, which a
 * dispatcher factory then consumes. The fields set here are the only state, and every accessor
 * reads provider fields, so the constructor must finish first.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Implements the seven overriding accessors on top of the provider graph. All provider fields are
 * public and non-final, so code outside this class can also read or replace a single provider.
 */
public final class ComponentImpl extends Component {
  /**
   * Parent graph whose providers, and those of its coreComponent, are passed into many factories
   * here; worker() and the listener bundle methods also read appContextProvider,
   * taskExecutorProvider, appStateProvider, configModule and clockProvider from it directly.
   */
  public final AppComponent appComponent;

  /**
   * Created by its field initializer, which runs before the constructor body, so it is ready when
   * WalletListenerFactory, EventSourceRequestStateListenerFactory and
   * SessionCompletionListenerFactory receive it.
   */
  public final WalletSource walletSource = new WalletSource();

  /**
   * Also set by its initializer before the constructor body; only ObserverWalletListenerFactory
   * receives it.
   */
  public final DisplaySource displaySource = new DisplaySource();

  /**
   * Source of settings and scope: SettingsFactory and ScopeFactory read it through their
   * providers, and worker() also calls their static provide methods on it, along with
   * LabelFactory.provide.
   */
  public final ContextModule contextModule;

  /**
   * Read by many factories that are not wrapped in CachedProvider.of (settings state, content
   * view, page loader, container view and several listener factories), and read directly by
   * worker() for its settingsState and response fields.
   */
  public final ApiModule apiModule;

  /**
   * Built in the constructor and handed only to PowerStateFactory.
   */
  public final BatterySource batterySource;

  /**
   * Built in the constructor and handed only to BackgroundTaskFactory.
   */
  public final WorkerSource workerSource;

  /**
   * A plain factory over contextModule, not passed through CachedProvider.of; thirteen factories
   * below take it, more than any other provider.
   */
  public Provider<Settings> settingsProvider;

  /**
   * Declared with a raw Provider type, so get() on it yields Object; it is shared by the wallet
   * listener and the event source request state listener factories.
   */
  public Provider eventSourceProvider;

  public Provider<Binding<WalletListener>> walletListenerProvider;

  public Provider<SignalCollector> signalCollectorProvider;

  public Provider<JSONObject> configJsonProvider;

  public Provider<RequestConfig> requestConfigProvider;

  public Provider<ConfigLoader> configLoaderProvider;

  public Provider<ConfigRefresher> configRefresherProvider;

  public Provider<ConfigManager> configManagerProvider;

  public Provider<Set<Binding<WalletListener>>> walletListenerSetProvider;

  public Provider<SettingsState> settingsStateProvider;

  public Provider<StateObserver> stateObserverProvider;

  public Provider<Binding<WalletListener>> observerWalletListenerProvider;

  /**
   * The merged wallet listener set, built from two single bindings and three sets; WalletFactory
   * is its only consumer.
   */
  public Provider<Set<Binding<WalletListener>>> walletListenersProvider;

  public Provider<Wallet> walletProvider;

  public Provider<Scheduler> schedulerProvider;

  public Provider<Binding<EventHubListener>> schedulerEventHubListenerProvider;

  public Provider<Scope> scopeProvider;

  public Provider<View> contentViewProvider;

  public Provider<Renderer> rendererProvider;

  public Provider<Binding<EventHubListener>> rendererEventHubListenerProvider;

  public Provider<Measurement> measurementProvider;

  public Provider<Binding<DisplayStateListener>> measurementDisplayStateListenerProvider;

  public Provider<Binding<DisplayStateListener>> schedulerDisplayStateListenerProvider;

  public Provider<Binding<MonitorListener>> schedulerMonitorListenerProvider;

  public Provider<Set<Binding<MonitorListener>>> monitorListenersProvider;

  public Provider<Monitor> monitorProvider;

  public Provider<Binding<DisplayStateListener>> monitorDisplayStateListenerProvider;

  public Provider<Binding<DisplayStateListener>> rendererDisplayStateListenerProvider;

  public Provider<Set<Binding<DisplayStateListener>>> configDisplayStateListenersProvider;

  public Provider<Set<Binding<DisplayStateListener>>> displayStateListenersProvider;

  public Provider<DisplayState> displayStateProvider;

  public Provider<DisplayController> displayControllerProvider;

  public Provider<Set<Binding<EventHubListener>>> controllerEventHubListenersProvider;

  public Provider<PageLoader> pageLoaderProvider;

  public Provider<View> containerViewProvider;

  public Provider<PageController> pageControllerProvider;

  public Provider<Binding<EventHubListener>> pageEventHubListenerProvider;

  public Provider<Set<Binding<EventHubListener>>> eventHubListenersProvider;

  public Provider<EventHub> eventHubProvider;

  public Provider<Binding<LifecycleListener>> schedulerLifecycleListenerProvider;

  public Provider<Binding<LifecycleListener>> rendererLifecycleListenerProvider;

  public Provider<Set<Binding<LifecycleListener>>> lifecycleListenersProvider;

  public Provider<LifecycleDispatcher> lifecycleDispatcherProvider;

  public Provider<Recorder> recorderProvider;

  public Provider<Binding<RecordListener>> recorderRecordListenerProvider;

  public Provider<Set<Binding<RecordListener>>> recordListenersProvider;

  public Provider<RecordDispatcher> recordDispatcherProvider;

  public Provider<Binding<RequestStateListener>> eventSourceRequestStateListenerProvider;

  public Provider<Binding<RequestStateListener>> rendererRequestStateListenerProvider;

  public Provider<StateReporter> stateReporterProvider;

  public Provider<Binding<RequestStateListener>> reporterRequestStateListenerProvider;

  public Provider<Binding<RequestStateListener>> contextRequestStateListenerProvider;

  public Provider<Set<Binding<RequestStateListener>>> requestStateListenersProvider;

  public Provider<RequestState> requestStateProvider;

  public Provider<SessionState> sessionStateProvider;

  public Provider<Binding<CompletionListener>> sessionCompletionListenerProvider;

  public Provider<Set<Binding<CompletionListener>>> configCompletionListenersProvider;

  public Provider<Binding<CompletionListener>> reporterCompletionListenerProvider;

  public Provider<Set<Binding<CompletionListener>>> completionListenersProvider;

  public Provider<CompletionDispatcher> completionDispatcherProvider;

  public Provider<Set<Binding<AppEvents.Listener>>> appEventListenersProvider;

  public Provider<AppEventDispatcher> appEventDispatcherProvider;

  public Provider<Binding<OverlayListener>> measurementOverlayListenerProvider;

  public Provider<Set<Binding<OverlayListener>>> overlayListenersProvider;

  public Provider<OverlayDispatcher> overlayDispatcherProvider;

  public Provider<Binding<PlaybackListener>> schedulerPlaybackListenerProvider;

  public Provider<Set<Binding<PlaybackListener>>> playbackListenersProvider;

  public Provider<PlaybackDispatcher> playbackDispatcherProvider;

  public Provider<Binding<NetworkListener>> measurementNetworkListenerProvider;

  public Provider<Set<Binding<NetworkListener>>> networkListenersProvider;

  public Provider<NetworkState> networkStateProvider;

  public Provider<WalletObserver> walletObserverProvider;

  public Provider<Set<Binding<UpdateListener>>> walletUpdateListenersProvider;

  public Provider<Set<Binding<UpdateListener>>> updateListenersProvider;

  public Provider<UpdateDispatcher> updateDispatcherProvider;

  public Provider<CompletionCoordinator> completionCoordinatorProvider;

  public Provider<EventRelay> eventRelayProvider;

  public Provider<Binding<NotifierListener>> relayNotifierListenerProvider;

  public Provider<Set<Binding<NotifierListener>>> notifierListenersProvider;

  public Provider<Notifier> notifierProvider;

  public Provider<Set<Binding<FeedbackListener>>> configFeedbackListenersProvider;

  public Provider<Set<Binding<FeedbackListener>>> feedbackListenersProvider;

  public Provider<FeedbackReporter> feedbackReporterProvider;

  public Provider<BackgroundTask> backgroundTaskProvider;

  public Provider<PowerState> powerStateProvider;

  public Provider<Binding<ReleaseListener>> releaseListenerProvider;

  public Provider<Set<Binding<ReleaseListener>>> releaseListenersProvider;

  public Provider<ReleaseDispatcher> releaseDispatcherProvider;

  public Provider<Battery> batteryProvider;

  public Provider<ListenerRegistry> listenerRegistryProvider;

  /**
   * Assigns every provider field in dependency order. Each factory receives field values as they
   * stand at that moment, and a field not yet assigned still holds null, so a factory must never
   * be created above the providers it takes. For example configManagerProvider is assigned before
   * the four config-based listener set factories that take it, and batteryProvider sits near the
   * end because it takes releaseDispatcherProvider, assigned just above it.
   */
  public ComponentImpl(AppComponent appComponent, ContextModule contextModule, ApiModule apiModule, GmModule module
      ) {

    // Modules and the two sources are stored first because the factory calls below and the
    // accessor methods read them.
    this.appComponent = appComponent;
    this.contextModule = contextModule;
    this.apiModule = apiModule;
    this.batterySource = new BatterySource();
    this.workerSource = new WorkerSource();

    // Settings come first because the event source, config JSON, request config and ten later
    // factories take settingsProvider.
    this.settingsProvider = new SettingsFactory(contextModule);
    // Combines the app context, settings and device info; its result is shared by the wallet
    // listener and by the event source request state listener assigned further down.
    this.eventSourceProvider = CachedProvider.of(new EventSourceFactory(
        appComponent.appContextProvider, this.settingsProvider, appComponent.coreComponent.deviceInfoProvider));
    this.walletListenerProvider = CachedProvider.of(new WalletListenerFactory(this.walletSource, this.eventSourceProvider));
    this.signalCollectorProvider = CachedProvider.of(new SignalCollectorFactory(appComponent.coreComponent.signalSourceProvider));
    // Config JSON is derived from settings and must exist before the request config and before the
    // four listener set factories that take it as their third argument.
    this.configJsonProvider = CachedProvider.of(new ConfigJsonFactory(this.settingsProvider));
    // Request config joins settings, version info and the config JSON; it then feeds both the
    // config loader and the config refresher.
    this.requestConfigProvider = CachedProvider.of(new RequestConfigFactory(
        this.settingsProvider, appComponent.coreComponent.versionInfoProvider, this.configJsonProvider, FlagFactoryHolder.instance));
    this.configLoaderProvider = CachedProvider.of(new ConfigLoaderFactory(appComponent.contextProvider, this.requestConfigProvider));
    this.configRefresherProvider = CachedProvider.of(new ConfigRefresherFactory(
        this.requestConfigProvider, this.signalCollectorProvider, BackgroundExecutorFactoryHolder.instance));
    // The config manager needs the signal collector, loader and refresher assigned just above,
    // plus the shared executor and config store from coreComponent.
    this.configManagerProvider = CachedProvider.of(ConfigManagerFactory.create(
        this.signalCollectorProvider, this.configLoaderProvider, appComponent.coreComponent.executorProvider,
        this.configRefresherProvider, appComponent.coreComponent.configStoreProvider));
    // Wallet listeners derived from the config manager, the callback executor and the config JSON;
    // the same three inputs are reused below for the display state, completion and feedback
    // listener sets.
    this.walletListenerSetProvider = CachedProvider.of(new WalletListenerSetFactory(
        this.configManagerProvider, CallbackExecutorFactoryHolder.instance, this.configJsonProvider));
    // Settings state comes from apiModule; it feeds the state observer here and later the state
    // reporter.
    this.settingsStateProvider = new SettingsStateFactory(apiModule);
    this.stateObserverProvider = new StateObserverFactory(this.settingsStateProvider);
    // Chains displaySource and the state observer into a single wallet listener binding, which
    // joins the merged wallet listener set below.
    this.observerWalletListenerProvider = new ObserverWalletListenerFactory(this.displaySource, this.stateObserverProvider);

    // Builders take the number of single bindings and the number of binding sets.
    SetProviderBuilder walletListenersBuilder = SetProvider.builder(2, 3);
    // Worked count: walletListenerProvider and observerWalletListenerProvider are the two single
    // bindings, and the two shared sets plus walletListenerSetProvider are the three sets,
    // matching builder(2, 3).
    walletListenersBuilder.collectionProviders.add(appComponent.sharedWalletListenersProvider);
    walletListenersBuilder.collectionProviders.add(appComponent.sharedWalletListenersProvider2);
    walletListenersBuilder.individualProviders.add(this.walletListenerProvider);
    walletListenersBuilder.collectionProviders.add(this.walletListenerSetProvider);
    walletListenersBuilder.individualProviders.add(this.observerWalletListenerProvider);
    this.walletListenersProvider = walletListenersBuilder.build();
    // The wallet is read later by the wallet observer, the battery factory, worker() and wallet().
    this.walletProvider = CachedProvider.of(new WalletFactory(this.walletListenersProvider));

    // The scheduler feeds five listener factories (event hub, display state, monitor, lifecycle,
    // playback) and is read by worker(); each scheduler listener is paired with coreComponent's
    // executor, while renderer, measurement and monitor listeners use
    // CallbackExecutorFactoryHolder.instance.
    this.schedulerProvider = CachedProvider.of(SchedulerFactory.instance);
    this.schedulerEventHubListenerProvider = CachedProvider.of(new SchedulerEventHubListenerFactory(
        this.schedulerProvider, appComponent.coreComponent.executorProvider));
    // Scope and content view are plain factories over the modules; both are inputs to the
    // renderer, and scope also to the measurement.
    this.scopeProvider = new ScopeFactory(contextModule);
    this.contentViewProvider = new ContentViewFactory(apiModule);
    // The renderer takes nine inputs and then backs four listener bindings: event hub, display
    // state, lifecycle and request state.
    this.rendererProvider = CachedProvider.of(RendererFactory.create(
        appComponent.contextProvider, CallbackExecutorFactoryHolder.instance, appComponent.coreComponent.rendererOptionsProvider,
        this.scopeProvider, this.settingsProvider, appComponent.timeSourceProvider, this.contentViewProvider,
        appComponent.coreComponent.preferencesProvider, appComponent.coreComponent.rendererConfigProvider));
    this.rendererEventHubListenerProvider = new RendererEventHubListenerFactory(this.rendererProvider, CallbackExecutorFactoryHolder.instance);
    // Measurement shares scope and settings with the renderer and backs the display state, overlay
    // and network listener bindings.
    this.measurementProvider = CachedProvider.of(MeasurementFactory.create(
        appComponent.contextProvider, appComponent.coreComponent.measurementOptionsProvider,
        appComponent.coreComponent.measurementConfigProvider, this.scopeProvider, this.settingsProvider));
    this.measurementDisplayStateListenerProvider = CachedProvider.of(new MeasurementDisplayStateListenerFactory(
        this.measurementProvider, CallbackExecutorFactoryHolder.instance));
    this.schedulerDisplayStateListenerProvider = CachedProvider.of(new SchedulerDisplayStateListenerFactory(
        this.schedulerProvider, appComponent.coreComponent.executorProvider));
    this.schedulerMonitorListenerProvider = CachedProvider.of(new SchedulerMonitorListenerFactory(
        this.schedulerProvider, appComponent.coreComponent.executorProvider));

    // Worked count: the scheduler monitor listener is the one single binding and appComponent's
    // shared monitor set is the one set, matching builder(1, 1).
    SetProviderBuilder monitorListenersBuilder = SetProvider.builder(1, 1);
    monitorListenersBuilder.collectionProviders.add(appComponent.sharedMonitorListenersProvider);
    monitorListenersBuilder.individualProviders.add(this.schedulerMonitorListenerProvider);
    this.monitorListenersProvider = monitorListenersBuilder.build();
    // The monitor consumes the merged monitor listener set plus settings, and its own display
    // state listener is then added to the display state set.
    this.monitorProvider = CachedProvider.of(new MonitorFactory(this.monitorListenersProvider, this.settingsProvider));
    this.monitorDisplayStateListenerProvider = new MonitorDisplayStateListenerFactory(this.monitorProvider, CallbackExecutorFactoryHolder.instance);
    this.rendererDisplayStateListenerProvider = new RendererDisplayStateListenerFactory(this.rendererProvider, CallbackExecutorFactoryHolder.instance);
    // Display state listeners derived from the config manager, with the same three inputs as the
    // wallet listener set.
    this.configDisplayStateListenersProvider = CachedProvider.of(new ConfigDisplayStateListenerSetFactory(
        this.configManagerProvider, CallbackExecutorFactoryHolder.instance, this.configJsonProvider));

    // Worked count: two shared single bindings plus the measurement, scheduler, monitor and
    // renderer listeners make six singles; two shared sets plus the config-based set make three
    // sets, matching builder(6, 3).
    SetProviderBuilder displayStateListenersBuilder = SetProvider.builder(6, 3);
    displayStateListenersBuilder.individualProviders.add(appComponent.sharedDisplayStateListenerProvider);
    displayStateListenersBuilder.individualProviders.add(appComponent.sharedDisplayStateListenerProvider2);
    displayStateListenersBuilder.collectionProviders.add(appComponent.sharedDisplayStateListenersProvider);
    displayStateListenersBuilder.collectionProviders.add(appComponent.sharedDisplayStateListenersProvider2);
    displayStateListenersBuilder.individualProviders.add(this.measurementDisplayStateListenerProvider);
    displayStateListenersBuilder.individualProviders.add(this.schedulerDisplayStateListenerProvider);
    displayStateListenersBuilder.individualProviders.add(this.monitorDisplayStateListenerProvider);
    displayStateListenersBuilder.individualProviders.add(this.rendererDisplayStateListenerProvider);
    displayStateListenersBuilder.collectionProviders.add(this.configDisplayStateListenersProvider);
    this.displayStateListenersProvider = displayStateListenersBuilder.build();
    // Display state consumes the merged set, and the display controller in turn takes the display
    // state and settings.
    this.displayStateProvider = CachedProvider.of(new DisplayStateFactory(this.displayStateListenersProvider));
    this.displayControllerProvider = CachedProvider.of(new DisplayControllerFactory(this.displayStateProvider, this.settingsProvider));
    // Event hub listeners derived from apiModule and the display controller, added to the event
    // hub set as one of its sets.
    this.controllerEventHubListenersProvider = new ControllerEventHubListenerSetFactory(apiModule, this.displayControllerProvider);
    this.pageLoaderProvider = new PageLoaderFactory(apiModule, appComponent.contextProvider, appComponent.userAgentProvider);
    this.containerViewProvider = new ContainerViewFactory(apiModule);
    // The page controller takes the page loader, container view and page settings; besides its
    // event hub listener, worker() also reads it to build the queue binding.
    this.pageControllerProvider = CachedProvider.of(new PageControllerFactory(
        this.pageLoaderProvider, appComponent.contextProvider, appComponent.coreComponent.pageSettingsProvider,
        this.containerViewProvider, OptionFactoryHolder.instance));
    this.pageEventHubListenerProvider = new PageEventHubListenerFactory(apiModule, this.pageControllerProvider, CallbackExecutorFactoryHolder.instance);

    // Worked count: two shared singles plus the scheduler, renderer and page listeners make five
    // singles; two shared sets plus the controller set make three, matching builder(5, 3).
    SetProviderBuilder eventHubListenersBuilder = SetProvider.builder(5, 3);
    eventHubListenersBuilder.individualProviders.add(appComponent.sharedEventHubListenerProvider);
    eventHubListenersBuilder.collectionProviders.add(appComponent.sharedEventHubListenersProvider);
    eventHubListenersBuilder.collectionProviders.add(appComponent.sharedEventHubListenersProvider2);
    eventHubListenersBuilder.individualProviders.add(appComponent.sharedEventHubListenerProvider2);
    eventHubListenersBuilder.individualProviders.add(this.schedulerEventHubListenerProvider);
    eventHubListenersBuilder.individualProviders.add(this.rendererEventHubListenerProvider);
    eventHubListenersBuilder.collectionProviders.add(this.controllerEventHubListenersProvider);
    eventHubListenersBuilder.individualProviders.add(this.pageEventHubListenerProvider);
    this.eventHubListenersProvider = eventHubListenersBuilder.build();
    // The event hub is an input to the session state, the event relay, the battery, the listener
    // registry and both listener bundles.
    this.eventHubProvider = CachedProvider.of(new EventHubFactory(this.eventHubListenersProvider));
    this.schedulerLifecycleListenerProvider = CachedProvider.of(new SchedulerLifecycleListenerFactory(
        this.schedulerProvider, appComponent.coreComponent.executorProvider));
    this.rendererLifecycleListenerProvider = new RendererLifecycleListenerFactory(this.rendererProvider, CallbackExecutorFactoryHolder.instance);

    // Worked count: two shared singles plus the scheduler and renderer lifecycle listeners make
    // four; the two shared sets make two, matching builder(4, 2).
    SetProviderBuilder lifecycleListenersBuilder = SetProvider.builder(4, 2);
    lifecycleListenersBuilder.individualProviders.add(appComponent.sharedLifecycleListenerProvider);
    lifecycleListenersBuilder.individualProviders.add(appComponent.sharedLifecycleListenerProvider2);
    lifecycleListenersBuilder.collectionProviders.add(appComponent.sharedLifecycleListenersProvider);
    lifecycleListenersBuilder.collectionProviders.add(appComponent.sharedLifecycleListenersProvider2);
    lifecycleListenersBuilder.individualProviders.add(this.schedulerLifecycleListenerProvider);
    lifecycleListenersBuilder.individualProviders.add(this.rendererLifecycleListenerProvider);
    this.lifecycleListenersProvider = lifecycleListenersBuilder.build();
    this.lifecycleDispatcherProvider = CachedProvider.of(new LifecycleDispatcherFactory(this.lifecycleListenersProvider));
    // The recorder takes settings and the time source; its listener is the only local binding in
    // the record listener set.
    this.recorderProvider = CachedProvider.of(new RecorderFactory(this.settingsProvider, appComponent.timeSourceProvider));
    this.recorderRecordListenerProvider = new RecorderRecordListenerFactory(this.recorderProvider, CallbackExecutorFactoryHolder.instance);

    // Worked count: one local single (the recorder listener) and one shared set, matching
    // builder(1, 1).
    SetProviderBuilder recordListenersBuilder = SetProvider.builder(1, 1);
    recordListenersBuilder.collectionProviders.add(appComponent.sharedRecordListenersProvider);
    recordListenersBuilder.individualProviders.add(this.recorderRecordListenerProvider);
    this.recordListenersProvider = recordListenersBuilder.build();
    this.recordDispatcherProvider = CachedProvider.of(new RecordDispatcherFactory(this.recordListenersProvider));
    // Reuses walletSource and the shared event source to make a request state listener.
    this.eventSourceRequestStateListenerProvider = CachedProvider.of(new EventSourceRequestStateListenerFactory(
        this.walletSource, this.eventSourceProvider));
    this.rendererRequestStateListenerProvider = new RendererRequestStateListenerFactory(this.rendererProvider, CallbackExecutorFactoryHolder.instance);
    // The state reporter backs two listeners, one for request state and one for completion, each
    // created through apiModule.
    this.stateReporterProvider = CachedProvider.of(new StateReporterFactory(
        appComponent.contextProvider, this.settingsStateProvider, this.settingsProvider,
        appComponent.coreComponent.versionInfoProvider, OptionFactoryHolder.instance));
    this.reporterRequestStateListenerProvider = new ReporterRequestStateListenerFactory(apiModule, this.stateReporterProvider);
    this.contextRequestStateListenerProvider = new ContextRequestStateListenerFactory(
        apiModule, appComponent.appContextProvider, appComponent.coreComponent.versionInfoProvider,
        this.settingsProvider, appComponent.userAgentProvider);

    // Worked count: four shared singles from appComponent plus the event source, renderer,
    // reporter and context listeners make eight singles; three shared sets make three, matching
    // builder(8, 3), the largest merge here.
    SetProviderBuilder requestStateListenersBuilder = SetProvider.builder(8, 3);
    requestStateListenersBuilder.individualProviders.add(appComponent.sharedRequestStateListenerProvider);
    requestStateListenersBuilder.individualProviders.add(appComponent.sharedRequestStateListenerProvider2);
    requestStateListenersBuilder.individualProviders.add(appComponent.sharedRequestStateListenerProvider3);
    requestStateListenersBuilder.collectionProviders.add(appComponent.sharedRequestStateListenersProvider);
    requestStateListenersBuilder.collectionProviders.add(appComponent.sharedRequestStateListenersProvider2);
    requestStateListenersBuilder.collectionProviders.add(appComponent.sharedRequestStateListenersProvider3);
    requestStateListenersBuilder.individualProviders.add(appComponent.sharedRequestStateListenerProvider4);
    requestStateListenersBuilder.individualProviders.add(this.eventSourceRequestStateListenerProvider);
    requestStateListenersBuilder.individualProviders.add(this.rendererRequestStateListenerProvider);
    requestStateListenersBuilder.individualProviders.add(this.reporterRequestStateListenerProvider);
    requestStateListenersBuilder.individualProviders.add(this.contextRequestStateListenerProvider);
    this.requestStateListenersProvider = requestStateListenersBuilder.build();
    this.requestStateProvider = CachedProvider.of(new RequestStateFactory(this.requestStateListenersProvider));
    // Session state is built from the event hub; it feeds the session completion listener and is
    // read by worker().
    this.sessionStateProvider = CachedProvider.of(new SessionStateFactory(this.eventHubProvider));
    this.sessionCompletionListenerProvider = new SessionCompletionListenerFactory(this.walletSource, this.sessionStateProvider);
    this.configCompletionListenersProvider = CachedProvider.of(new ConfigCompletionListenerSetFactory(
        this.configManagerProvider, CallbackExecutorFactoryHolder.instance, this.configJsonProvider));
    this.reporterCompletionListenerProvider = new ReporterCompletionListenerFactory(apiModule, this.stateReporterProvider);

    // Worked count: the session and reporter listeners are two singles; the shared completion set
    // and the config-based completion set are two sets, matching builder(2, 2).
    SetProviderBuilder completionListenersBuilder = SetProvider.builder(2, 2);
    completionListenersBuilder.collectionProviders.add(appComponent.sharedCompletionListenersProvider);
    completionListenersBuilder.individualProviders.add(this.sessionCompletionListenerProvider);
    completionListenersBuilder.collectionProviders.add(this.configCompletionListenersProvider);
    completionListenersBuilder.individualProviders.add(this.reporterCompletionListenerProvider);
    this.completionListenersProvider = completionListenersBuilder.build();
    this.completionDispatcherProvider = CachedProvider.of(new CompletionDispatcherFactory(this.completionListenersProvider));

    // builder(0, 1) with only appComponent's shared set, so no local app event listener is added.
    SetProviderBuilder appEventListenersBuilder = SetProvider.builder(0, 1);
    appEventListenersBuilder.collectionProviders.add(appComponent.sharedAppEventListenersProvider);
    this.appEventListenersProvider = appEventListenersBuilder.build();
    this.appEventDispatcherProvider = CachedProvider.of(new AppEventDispatcherFactory(this.appEventListenersProvider));
    this.measurementOverlayListenerProvider = CachedProvider.of(new MeasurementOverlayListenerFactory(
        this.measurementProvider, CallbackExecutorFactoryHolder.instance));

    // builder(1, 0): the measurement overlay listener is the only member source of this set.
    SetProviderBuilder overlayListenersBuilder = SetProvider.builder(1, 0);
    overlayListenersBuilder.individualProviders.add(this.measurementOverlayListenerProvider);
    this.overlayListenersProvider = overlayListenersBuilder.build();
    this.overlayDispatcherProvider = CachedProvider.of(new OverlayDispatcherFactory(this.overlayListenersProvider));
    this.schedulerPlaybackListenerProvider = CachedProvider.of(new SchedulerPlaybackListenerFactory(
        this.schedulerProvider, appComponent.coreComponent.executorProvider));

    // Worked count: the scheduler playback listener is the one single and appComponent's shared
    // playback set the one set.
    SetProviderBuilder playbackListenersBuilder = SetProvider.builder(1, 1);
    playbackListenersBuilder.collectionProviders.add(appComponent.sharedPlaybackListenersProvider);
    playbackListenersBuilder.individualProviders.add(this.schedulerPlaybackListenerProvider);
    this.playbackListenersProvider = playbackListenersBuilder.build();
    // Not wrapped in CachedProvider.of, unlike most dispatchers here; NetworkStateFactory receives
    // this provider as is.
    this.playbackDispatcherProvider = new PlaybackDispatcherFactory(this.playbackListenersProvider);
    this.measurementNetworkListenerProvider = CachedProvider.of(new MeasurementNetworkListenerFactory(
        this.measurementProvider, CallbackExecutorFactoryHolder.instance));

    // builder(1, 0): the measurement network listener is the only member source.
    SetProviderBuilder networkListenersBuilder = SetProvider.builder(1, 0);
    networkListenersBuilder.individualProviders.add(this.measurementNetworkListenerProvider);
    this.networkListenersProvider = networkListenersBuilder.build();
    // Network state takes the playback dispatcher, the network listener set and the callback
    // executor; it is read by worker() and by both listener bundles.
    this.networkStateProvider = CachedProvider.of(new NetworkStateFactory(
        this.playbackDispatcherProvider, this.networkListenersProvider, CallbackExecutorFactoryHolder.instance));
    // Wallet observer wraps the wallet and supplies the update listener set, the only set merged
    // into update listeners by builder(0, 1).
    this.walletObserverProvider = CachedProvider.of(new WalletObserverFactory(this.walletProvider));
    this.walletUpdateListenersProvider = new WalletUpdateListenerSetFactory(this.walletObserverProvider);

    SetProviderBuilder updateListenersBuilder = SetProvider.builder(0, 1);
    updateListenersBuilder.collectionProviders.add(this.walletUpdateListenersProvider);
    this.updateListenersProvider = updateListenersBuilder.build();
    this.updateDispatcherProvider = CachedProvider.of(new UpdateDispatcherFactory(this.updateListenersProvider));
    // Joins the completion dispatcher with the update dispatcher assigned just above.
    this.completionCoordinatorProvider = CachedProvider.of(new CompletionCoordinatorFactory(
        this.completionDispatcherProvider, this.updateDispatcherProvider));
    // The event relay takes the event hub and settings; its notifier listener, built through
    // apiModule, is the one member of the notifier set under builder(1, 0).
    this.eventRelayProvider = CachedProvider.of(new EventRelayFactory(this.eventHubProvider, this.settingsProvider));
    this.relayNotifierListenerProvider = new RelayNotifierListenerFactory(apiModule, this.eventRelayProvider);

    SetProviderBuilder notifierListenersBuilder = SetProvider.builder(1, 0);
    notifierListenersBuilder.individualProviders.add(this.relayNotifierListenerProvider);
    this.notifierListenersProvider = notifierListenersBuilder.build();
    this.notifierProvider = CachedProvider.of(new NotifierFactory(this.notifierListenersProvider));
    this.configFeedbackListenersProvider = CachedProvider.of(new ConfigFeedbackListenerSetFactory(
        this.configManagerProvider, CallbackExecutorFactoryHolder.instance, this.configJsonProvider));

    // Worked count: no singles; the shared feedback set and the config-based feedback set are the
    // two sets, matching builder(0, 2).
    SetProviderBuilder feedbackListenersBuilder = SetProvider.builder(0, 2);
    feedbackListenersBuilder.collectionProviders.add(appComponent.sharedFeedbackListenersProvider);
    feedbackListenersBuilder.collectionProviders.add(this.configFeedbackListenersProvider);
    this.feedbackListenersProvider = feedbackListenersBuilder.build();
    this.feedbackReporterProvider = CachedProvider.of(new FeedbackReporterFactory(
        appComponent.appContextProvider, this.feedbackListenersProvider, this.settingsProvider));
    // The background task takes workerSource and is shared by the power state and the battery.
    this.backgroundTaskProvider = CachedProvider.of(BackgroundTaskFactory.create(
        this.workerSource, appComponent.appContextProvider, appComponent.coreComponent.versionInfoProvider,
        this.settingsProvider, appComponent.coreComponent.taskConfigProvider));
    // Power state pairs batterySource and the app context with the background task assigned just
    // above.
    this.powerStateProvider = CachedProvider.of(new PowerStateFactory(
        this.batterySource, appComponent.appContextProvider, this.backgroundTaskProvider));
    this.releaseListenerProvider = new ReleaseListenerFactory(apiModule, appComponent.coreComponent.executorProvider);

    // Worked count: the release listener, made from apiModule and coreComponent's executor, is the
    // one single, and the shared release set is the one set.
    SetProviderBuilder releaseListenersBuilder = SetProvider.builder(1, 1);
    releaseListenersBuilder.collectionProviders.add(appComponent.sharedReleaseListenersProvider);
    releaseListenersBuilder.individualProviders.add(this.releaseListenerProvider);
    this.releaseListenersProvider = releaseListenersBuilder.build();
    this.releaseDispatcherProvider = CachedProvider.of(new ReleaseDispatcherFactory(this.releaseListenersProvider));
    // The battery takes thirteen providers, including the lifecycle, completion and release
    // dispatchers, the event hub, config manager, wallet and power state, so it has to be assigned
    // after all of them.
    this.batteryProvider = CachedProvider.of(BatteryFactory.create(
        this.lifecycleDispatcherProvider, this.eventHubProvider, appComponent.taskExecutorProvider,
        this.completionDispatcherProvider, appComponent.appStateProvider, appComponent.coreComponent.executorProvider,
        this.feedbackReporterProvider, this.configManagerProvider, this.powerStateProvider, this.walletProvider,
        this.backgroundTaskProvider, appComponent.coreComponent.preferencesProvider, this.releaseDispatcherProvider));
    // The listener registry takes ten providers, close to the nine objects passed into the
    // listener bundles plus the notifier.
    this.listenerRegistryProvider = CachedProvider.of(new ListenerRegistryFactory(
        this.lifecycleDispatcherProvider, this.displayStateProvider, this.eventHubProvider, this.requestStateProvider,
        this.networkStateProvider, appComponent.appStateProvider, this.appEventDispatcherProvider,
        this.completionDispatcherProvider, this.notifierProvider, this.overlayDispatcherProvider));
  }

  @Override
  public final PrimaryListenerBundle primaryListenerBundle() {
    // Creates a new bundle on each call from nine graph objects; their order (lifecycle, display
    // state, event hub, request state, app state, completion, app event, overlay, network) must
    // match the bundle constructor's parameters.
    return new PrimaryListenerBundle(
        lifecycleDispatcherProvider.get(),
        displayStateProvider.get(),
        eventHubProvider.get(),
        requestStateProvider.get(),
        appComponent.appStateProvider.get(),
        completionDispatcherProvider.get(),
        appEventDispatcherProvider.get(),
        overlayDispatcherProvider.get(),
        networkStateProvider.get()
    );

  }

  @Override
  public final SecondaryListenerBundle secondaryListenerBundle() {
    // Passes the same nine providers in the same order as primaryListenerBundle; only the bundle
    // type differs.
    return new SecondaryListenerBundle(
        lifecycleDispatcherProvider.get(),
        displayStateProvider.get(),
        eventHubProvider.get(),
        requestStateProvider.get(),
        appComponent.appStateProvider.get(),
        completionDispatcherProvider.get(),
        appEventDispatcherProvider.get(),
        overlayDispatcherProvider.get(),
        networkStateProvider.get()
    );

  }

  @Override
  public final Worker worker() {
    // Scope and settings come from the static provide methods on contextModule rather than through
    // scopeProvider and settingsProvider.
    Scope scope = ScopeFactory.provide(contextModule);
     Settings settings = SettingsFactory.provide(contextModule);
     Wallet wallet = walletProvider.get();
     RequestState requestState = requestStateProvider.get();
     Config config = appComponent.configModule.config;
     // DisplayRecord calls SettingsFactory.provide again on its own, and currentSettings below
     // calls it a third time, so the method makes three separate calls for settings.
     DisplayRecord displayRecord = new DisplayRecord(SettingsFactory.provide(contextModule), LabelFactory.provide(contextModule));
     Scheduler scheduler = schedulerProvider.get();
    // WorkerArgs groups the first seven values in this order: scope, settings, wallet, request
    // state, config, display record, scheduler.
    WorkerArgs workerArgs = new WorkerArgs
        (scope, settings, wallet, requestState, config, displayRecord, scheduler);

    Context context = appComponent.appContextProvider.get();
     // ApiModule is assigned to a ResponseModule variable, so its type must be assignable to
     // ResponseModule; its settingsState and response fields are read at the moment worker() runs.
     ResponseModule responseModule = this.apiModule;
     SettingsState settingsState = responseModule.settingsState;
     Response response = responseModule.response;
    // Response is checked with Checks.checkNotNull and that message before it is passed to the
    // Worker.
    Checks.checkNotNull(response, "Cannot return null from a non-@Nullable @Provides method");
    // Pairs the page controller with LocaleConfig.runner; Holder.of then wraps this one binding,
    // which is the only element handed to the Queue.
    Binding binding = new Binding<>
        (pageControllerProvider.get(), LocaleConfig.runner);
    Checks.checkNotNull(binding, "Cannot return null from a non-@Nullable @Provides method");

    Queue queue = new Queue
        (Holder.of(binding));
     NetworkState networkState = networkStateProvider.get();
     TaskExecutor taskExecutor = appComponent.taskExecutorProvider.get();
     SessionState sessionState = sessionStateProvider.get();
     Settings currentSettings = SettingsFactory.provide(contextModule);
     Clock clock = appComponent.coreComponent.clockProvider.get();
    // The Worker gets ten arguments in constructor order; a new one is built on every call, along
    // with a new WorkerArgs, DisplayRecord, Binding and Queue.
    return new Worker
        (workerArgs, context, settingsState, response, queue, networkState, taskExecutor, sessionState, currentSettings, clock);
  }


  @Override
  public final Wallet wallet() {
    // Reads walletProvider, the same provider that the wallet observer and battery factories take
    // and that worker() reads.
    return walletProvider.get();
  }

  @Override
  public final DisplayState displayState() {
    // Reads displayStateProvider, which the display controller, listener registry and both
    // listener bundles also use.
    return displayStateProvider.get();
  }

  @Override
  public final Battery battery() {
    // Reads batteryProvider, the last large dependent assigned in the constructor.
    return batteryProvider.get();
  }

  @Override
  public final Notifier notifier() {
    // Reads notifierProvider, whose only listener source is the event relay binding.
    return notifierProvider.get();
  }
}
