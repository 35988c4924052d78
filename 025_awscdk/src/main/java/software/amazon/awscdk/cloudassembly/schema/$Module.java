package software.amazon.awscdk.cloudassembly.schema;

import software.amazon.jsii.JsiiModule;

/**
 * The jsii module of the JavaScript package @aws-cdk/cloud-assembly-schema, named by every type of this package in its
 * {@code @Jsii} annotation. The package's JavaScript assembly (the bundle named below) is not part of
 * this project, so anything that reaches the jsii kernel fails when the kernel loads the module;
 * structs, enums and their builders work without it.
 */
public final class $Module extends JsiiModule {
    public $Module() {
        // The assembly's version is not known in this project.
        super("@aws-cdk/cloud-assembly-schema", "0.0.0", $Module.class, "cloud-assembly-schema@0.0.0.jsii.tgz");
    }

    /** Maps a jsii type name of this module, e.g. {@code @aws-cdk/cloud-assembly-schema.Type.Nested}, to its class here. */
    @Override
    protected Class<?> resolveClass(final String fqn) throws ClassNotFoundException {
        if (!fqn.startsWith(getModuleName() + ".")) {
            throw new ClassNotFoundException("Unknown fully-qualified type name: " + fqn);
        }
        String name = fqn.substring(getModuleName().length() + 1).replace('.', '$');
        return Class.forName(getClass().getPackageName() + "." + name);
    }
}
