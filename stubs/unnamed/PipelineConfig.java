// Stand-in for the image library's pipeline configuration (ImagePipelineConfig and its Builder).
package unnamed;

import android.content.Context;

public class PipelineConfig {
    final Context context;

    public PipelineConfig(Builder builder, Object unused) {
        context = builder.context;
    }

    public static class Builder {
        final Context context;

        public Builder(Context context, Object unused) {
            this.context = context;
        }
    }
}
