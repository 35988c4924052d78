package com.nortetix.shared;

import java.lang.reflect.Method;

/** Opening JDK packages to reflection at run time. */
public class ReflectionUtils {
    /**
     * Makes sure the package of the named module is open to the target module.
     *
     * @throws IllegalStateException if the module does not exist or the package cannot be opened (the JVM was not
     *                               started with java.lang opened to this code)
     */
    public static void allowReflection(String moduleName, String packageName, Module target) {
        Module module = ModuleLayer.boot().findModule(moduleName)
                .orElseThrow(() -> new IllegalStateException("No module " + moduleName));
        if (module.isOpen(packageName, target)) {
            return;
        }
        try {
            Method addOpens = Module.class.getDeclaredMethod("implAddOpens", String.class, Module.class);
            addOpens.setAccessible(true);
            addOpens.invoke(module, packageName, target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("Cannot open " + moduleName + "/" + packageName + " to " + target
                    + "; start the JVM with --add-opens " + moduleName + "/" + packageName + "=ALL-UNNAMED", e);
        }
    }
}
