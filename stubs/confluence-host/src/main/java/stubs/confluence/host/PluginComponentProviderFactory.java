// Stand-in for the host's REST plug-in wiring: Jersey asks it for the plug-in's resource and filter classes,
// which the plug-in container builds with constructor injection; Jersey then injects their @Context fields.
package stubs.confluence.host;

import com.sun.jersey.core.spi.component.ComponentContext;
import com.sun.jersey.core.spi.component.ioc.IoCComponentProvider;
import com.sun.jersey.core.spi.component.ioc.IoCComponentProviderFactory;
import com.sun.jersey.core.spi.component.ioc.IoCInstantiatedComponentProvider;

import stubs.confluence.PluginContainer;

public class PluginComponentProviderFactory implements IoCComponentProviderFactory {

    private final PluginContainer plugin;

    public PluginComponentProviderFactory(PluginContainer plugin) {
        this.plugin = plugin;
    }

    @Override
    public IoCComponentProvider getComponentProvider(Class<?> type) {
        return getComponentProvider(null, type);
    }

    @Override
    public IoCComponentProvider getComponentProvider(ComponentContext context, Class<?> type) {
        if (!type.getName().startsWith("org.evritro.")) {
            return null;
        }
        return new IoCInstantiatedComponentProvider() {
            @Override
            public Object getInstance() {
                return plugin.create(type);
            }

            @Override
            public Object getInjectableInstance(Object instance) {
                return instance;
            }
        };
    }
}
