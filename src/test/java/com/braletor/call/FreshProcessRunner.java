package com.braletor.call;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with a sandbox of its own for every test, so each test starts the app as a new
 * process: no static state of the app is left from another test.
 */
public class FreshProcessRunner extends RobolectricTestRunner {

    public FreshProcessRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A package name unique to each test method makes every configuration different, so
        // Robolectric cannot reuse a sandbox and statics start fresh, for example
        // "process.com.braletor.call.GameJobsTest.logoutShowsTheSplashAndReloadsTheGame".
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedPackage("process." + method.getDeclaringClass().getName() + "." + method.getName())
                .build();
    }
}
