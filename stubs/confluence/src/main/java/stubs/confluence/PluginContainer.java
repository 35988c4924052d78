// Stand-in for the host's plug-in container (OSGi bundle + atlassian-spring-scanner): reads the plug-in's
// component index META-INF/plugin-components/component, builds each listed class through its @Inject
// constructor from the host's imported components and the plug-in's own, runs @PostConstruct, and builds
// @Scanned classes (macro, REST resources, actions) on demand, autowiring actions' setters by type.
package stubs.confluence;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PluginContainer {

    private static final String INDEX = "META-INF/plugin-components/component";

    private final ClassLoader pluginClassLoader;
    private final List<Object> hostComponents;
    private final List<Object> pluginComponents = new ArrayList<>();
    private final List<Class<?>> pendingComponents = new ArrayList<>();

    public PluginContainer(ClassLoader pluginClassLoader, Object... hostComponents) {
        this.pluginClassLoader = pluginClassLoader;
        this.hostComponents = List.of(hostComponents);
    }

    public ClassLoader pluginClassLoader() {
        return pluginClassLoader;
    }

    /** Builds every component named in the plug-in's index. */
    public PluginContainer start() {
        try (InputStream index = pluginClassLoader.getResourceAsStream(INDEX)) {
            if (index == null) {
                throw new IllegalStateException("The plug-in has no component index " + INDEX);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(index, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isBlank()) {
                    pendingComponents.add(pluginClassLoader.loadClass(line.trim()));
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        while (!pendingComponents.isEmpty()) {
            component(pendingComponents.get(0));
        }
        return this;
    }

    /** The host or plug-in component of this type; a plug-in component not yet built is built now. */
    public <T> T component(Class<T> type) {
        // Lookup returns the first host component, then the first plug-in component, whose type
        // fits. Spring instead refuses to inject when several beans fit one type and none is
        // marked primary.
        for (Object component : hostComponents) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        for (Object component : pluginComponents) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        for (Class<?> pending : new ArrayList<>(pendingComponents)) {
            if (type.isAssignableFrom(pending)) {
                pendingComponents.remove(pending);
                Object component = create(pending);
                pluginComponents.add(component);
                return type.cast(component);
            }
        }
        throw new IllegalStateException("No component of type " + type.getName());
    }

    /** Builds a class of the plug-in through its injecting constructor and runs its @PostConstruct method. */
    public <T> T create(Class<T> type) {
        try {
            Constructor<?> constructor = injectingConstructor(type);
            Object[] arguments = new Object[constructor.getParameterCount()];
            for (int i = 0; i < arguments.length; i++) {
                arguments[i] = component(constructor.getParameterTypes()[i]);
            }
            T instance = type.cast(constructor.newInstance(arguments));
            invokeAnnotated(instance, "javax.annotation.PostConstruct");
            return instance;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /** Builds an action as the host does: no-argument constructor, then each setter autowired by type where a component fits. */
    public <T> T createAction(Class<T> type) {
        T action = create(type);
        for (Method method : type.getMethods()) {
            if (method.getName().startsWith("set") && method.getParameterCount() == 1) {
                Object component = findComponent(method.getParameterTypes()[0]);
                if (component != null) {
                    try {
                        method.invoke(action, component);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return action;
    }

    /** Stops the plug-in: @PreDestroy methods and DisposableBean.destroy of every component. */
    public void stop() {
        for (Object component : pluginComponents) {
            invokeAnnotated(component, "javax.annotation.PreDestroy");
            // Only interfaces declared on the component's own class are checked, so a
            // DisposableBean inherited from a superclass is not destroyed here, unlike in Spring.
            // Components are stopped in creation order, while Spring destroys singletons in
            // reverse order.
            for (Class<?> type : component.getClass().getInterfaces()) {
                if (type.getName().equals("org.springframework.beans.factory.DisposableBean")) {
                    invoke(component, "destroy");
                }
            }
        }
    }

    private Object findComponent(Class<?> type) {
        if (type.isPrimitive() || type.getName().startsWith("java.")) {
            return null;
        }
        try {
            return component(type);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    private static Constructor<?> injectingConstructor(Class<?> type) {
        for (Constructor<?> constructor : type.getConstructors()) {
            for (var annotation : constructor.getAnnotations()) {
                if (annotation.annotationType().getName().equals("javax.inject.Inject")) {
                    return constructor;
                }
            }
        }
        // A sole public constructor that takes parameters but lacks @Inject fails here, where
        // Spring would autowire it.
        try {
            return type.getConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(type.getName() + " has neither an @Inject nor a public no-argument constructor");
        }
    }

    private static void invokeAnnotated(Object instance, String annotationName) {
        // getMethods sees only public methods, so a non-public @PostConstruct or @PreDestroy
        // method is skipped here, though Spring still calls it.
        for (Method method : instance.getClass().getMethods()) {
            for (var annotation : method.getAnnotations()) {
                if (annotation.annotationType().getName().equals(annotationName)) {
                    invoke(instance, method.getName());
                }
            }
        }
    }

    private static void invoke(Object instance, String methodName) {
        try {
            instance.getClass().getMethod(methodName).invoke(instance);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
