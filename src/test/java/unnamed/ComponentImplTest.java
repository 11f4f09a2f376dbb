/*
 * Checks that ComponentImpl hands back one cached instance from each of four accessors, and that
 * worker() needs the ApiModule's response to be set.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ComponentImplTest {
    @Test
    public void cachesObjectsAndBuildsWorkerOnlyWithResponse() {
        ApiModule api = new ApiModule();
        ComponentImpl component = new ComponentImpl(new AppComponent(null), new ContextModule(), api, new GmModule());
        assertSame(component.wallet(), component.wallet());
        assertSame(component.displayState(), component.displayState());
        assertSame(component.battery(), component.battery());
        assertSame(component.notifier(), component.notifier());

        // While response is null, worker() throws the null-from-@Provides error.
        NullPointerException e = assertThrows(NullPointerException.class, component::worker);
        assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
        api.response = new Response();
        assertNotNull(component.worker());
    }
}
