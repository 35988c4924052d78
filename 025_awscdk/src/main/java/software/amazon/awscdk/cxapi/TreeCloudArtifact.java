/*
 * Cloud artifact backed by an object in the jsii kernel, adding a single property, file, that
 * names the construct tree file. Values are not cached on the Java side.
 */
package software.amazon.awscdk.cxapi;

import org.jetbrains.annotations.NotNull;

import software.amazon.awscdk.cloudassembly.schema.ArtifactManifest;
import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiEngine;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Cloud artifact that refers to a construct tree file.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/cx-api.TreeCloudArtifact")
public class TreeCloudArtifact extends CloudArtifact {

    protected TreeCloudArtifact(final JsiiObjectRef objRef) {
        super(objRef);
    }

    protected TreeCloudArtifact(final InitializationMode initializationMode) {
        super(initializationMode);
    }

    public TreeCloudArtifact(@NotNull final CloudAssembly assembly, @NotNull final String name, @NotNull final ArtifactManifest artifact) {
        super(InitializationMode.JSII);
        // All three arguments are null-checked before the kernel is asked to create the backing
        // object, so a null argument fails here with NullPointerException.
        JsiiEngine.getInstance().createNewObject(this, new Object[] { java.util.Objects.requireNonNull(assembly, "assembly is required"), java.util.Objects.requireNonNull(name, "name is required"), java.util.Objects.requireNonNull(artifact, "artifact is required") });
    }

    @NotNull
    public String getFile() {
        // Not cached: each call asks the Kernel for the file value again.
        return Kernel.get(this, "file", NativeType.forClass(String.class));
    }
}
