// Stand-in for the image library's PipelineDraweeControllerBuilderSupplier: the parts of a ControllerBuilder.
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Lacks the library's get(), which returns a new builder.
 */
public class ControllerBuilderSupplier {
    public final Context context;
    public final ControllerBuilder.Factory controllerFactory = new ControllerBuilder.Factory();
    public final PipelineFactory.ImagePipeline imagePipeline = PipelineFactory.instance.imagePipeline;
    public final Set<ControllerBuilder.Listener> controllerListeners = new HashSet<>();
    public ControllerBuilder.Listener perfDataListener;

    public ControllerBuilderSupplier(Context context) {
        this.context = context;
    }
}
