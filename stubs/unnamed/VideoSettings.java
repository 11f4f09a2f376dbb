// Stand-in for the Mobile Ads SDK's VideoOptions.
package unnamed;

public class VideoSettings {
    public VideoSettings(Builder builder, Object unused) {
    }

    public static class Builder {
        public boolean startMuted = true;
    }
}
