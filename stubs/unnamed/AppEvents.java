// Stand-in for the ad and analytics SDK's listener types (markers only).
package unnamed;

interface AppEvents { interface Listener {} }
interface WalletListener {}
interface MonitorListener {}
interface DisplayStateListener {}
interface EventHubListener {}
interface LifecycleListener {}
interface RecordListener {}
interface RequestStateListener {}
interface CompletionListener {}
interface OverlayListener {}
interface PlaybackListener {}
interface NetworkListener {}
interface UpdateListener {}
interface NotifierListener {}
interface FeedbackListener {}
interface ReleaseListener {}
