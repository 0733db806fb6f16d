package com.bradedex.demand;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Robolectric with the agreement package instrumented: there System.currentTimeMillis follows
 * Robolectric's clock, so a test can let hours pass, and System.exit(status) only sets the system
 * property "app.exit" to the status, so the test run goes on.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    public static void exit(int status) {
        // Records the status instead of ending the JVM; tests read "app.exit" afterwards.
        System.setProperty("app.exit", String.valueOf(status));
    }

    @Override
    protected Collection<Interceptor> findInterceptors() {
        // Robolectric's own interceptors are kept; this one is only added.
        List<Interceptor> all = new ArrayList<>(super.findInterceptors());
        all.add(new ExitInterceptor());
        return all;
    }

    /** Public with a no-arg constructor: the sandbox makes its own instance. */
    public static class ExitInterceptor extends Interceptor {
        public ExitInterceptor() {
            // Matches every System.exit call in instrumented classes.
            super(new MethodRef(System.class, "exit"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            // params[0] is the exit status, boxed as an Integer.
            return (theClass, value, params) -> {
                exit((Integer) params[0]);
                return null;
            };
        }

        @Override
        public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            // Binds the call to AppRunner.exit, whose (int) signature matches System.exit.
            return MethodHandles.lookup().findStatic(AppRunner.class, "exit", type);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Adds the agreement package to the instrumented set, so its System.exit and
        // currentTimeMillis calls are intercepted.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedPackage("com.bradedex.demand.agreement").build();
    }
}
