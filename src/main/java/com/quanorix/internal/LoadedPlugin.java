package com.quanorix.internal;

/**
 * A loaded plug-in: the class loader created for its file.
 */
public class LoadedPlugin {
    /**
     * Set once in the constructor and never replaced afterwards.
     */
    private final ClassLoader classLoader;

    public LoadedPlugin(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }
}
