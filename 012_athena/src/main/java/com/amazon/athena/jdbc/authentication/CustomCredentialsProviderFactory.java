/*
 * Creates an application-supplied AwsCredentialsProvider by reflection. The class is named by the
 * CredentialsProvider parameter's own value and loaded through the thread's context class loader
 * when set, else this class's loader. With CustomCredentialsProviderArguments present, only the
 * public String constructor is tried. Otherwise a public static no-argument create() is preferred
 * over the public no-argument constructor. Reflection failures surface as
 * IllegalArgumentException.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;

/**
 * "Custom": an AwsCredentialsProvider class of the application, whose name is given as the
 * CredentialsProvider parameter itself (any name no other factory is registered under), made by its static create() method, or its constructor taking the String of
 * CustomCredentialsProviderArguments, or its no-argument constructor.
 */
public class CustomCredentialsProviderFactory implements CredentialsProviderFactory {
    public static final ConnectionParameter<String> ARGUMENTS_PARAMETER = string("CustomCredentialsProviderArguments");

    private static ConnectionParameter<String> string(String name) {
        return new ConnectionParameter<>(name);
    }

    @Override
    public String name() {
        return "Custom";
    }

    @Override
    public AwsCredentialsProvider create(Map<ConnectionParameter<?>, String> parameters) {
        // Without a CredentialsProvider value there is no class to load, so the call fails at
        // once.
        String className = ConnectionParameters.CREDENTIALS_PROVIDER_PARAMETER.findValue(parameters).orElseThrow(() -> new IllegalArgumentException(
                String.format("The %s parameter must name the class of a custom credentials provider",
                        ConnectionParameters.CREDENTIALS_PROVIDER_PARAMETER.name())));
        Optional<String> arguments = ARGUMENTS_PARAMETER.findValue(parameters);
        try {
            // The second argument, true, runs the class's static initializers while loading it.
            Class<?> type = Class.forName(className, true, Thread.currentThread().getContextClassLoader() != null
                    ? Thread.currentThread().getContextClassLoader() : getClass().getClassLoader());
            // Checked before any constructor or method is invoked, so a class of the wrong type is
            // never instantiated.
            if (!AwsCredentialsProvider.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(String.format("%s is not an AwsCredentialsProvider", className));
            }
            Object provider;
            if (arguments.isPresent()) {
                // When arguments are given there is no fallback: a class lacking a public String
                // constructor fails with NoSuchMethodException.
                provider = type.getConstructor(String.class).newInstance(arguments.get());
            } else {
                // getMethods returns public methods, including inherited ones. The first static,
                // parameterless method named create is used, whatever its return type.
                Optional<Method> create = Arrays.stream(type.getMethods())
                        .filter(m -> m.getName().equals("create") && m.getParameterCount() == 0
                                && java.lang.reflect.Modifier.isStatic(m.getModifiers()))
                        .findFirst();
                provider = create.isPresent() ? create.get().invoke(null) : type.getConstructor().newInstance();
            }
            return (AwsCredentialsProvider) provider;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(String.format("Could not create the credentials provider %s: %s", className, e), e);
        }
    }

    @Override
    public Collection<ConnectionParameter<?>> connectionParameters() {
        // Only the arguments parameter is added; the class name travels in CredentialsProvider
        // itself.
        return Arrays.asList(ARGUMENTS_PARAMETER);
    }
}
