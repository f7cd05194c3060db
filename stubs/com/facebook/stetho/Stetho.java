// Stand-in for com.facebook.stetho.Stetho: the debug-bridge initializer. With no developer tools to
// connect to, initialize() just records the initializer it was given.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private static Initializer initialized;

    private Stetho() {}

    public interface DumperPluginsProvider {}

    public interface InspectorModulesProvider {}

    public static final class Initializer {
        public final Context context;
        public final DumperPluginsProvider dumperPlugins;
        public final InspectorModulesProvider inspectorModules;

        Initializer(Context context, DumperPluginsProvider dumperPlugins, InspectorModulesProvider inspectorModules) {
            this.context = context;
            this.dumperPlugins = dumperPlugins;
            this.inspectorModules = inspectorModules;
        }
    }

    public static final class InitializerBuilder {
        private final Context context;
        private DumperPluginsProvider dumperPlugins;
        private InspectorModulesProvider inspectorModules;

        InitializerBuilder(Context context) { this.context = context.getApplicationContext(); }

        public InitializerBuilder enableDumpapp(DumperPluginsProvider plugins) { dumperPlugins = plugins; return this; }

        public InitializerBuilder enableWebKitInspector(InspectorModulesProvider modules) { inspectorModules = modules; return this; }

        public Initializer build() { return new Initializer(context, dumperPlugins, inspectorModules); }
    }

    public static InitializerBuilder newInitializerBuilder(Context context) { return new InitializerBuilder(context); }

    /**
     * Returns an empty provider here, where Stetho's default supplies its standard dumpapp
     * plugins.
     */
    public static DumperPluginsProvider defaultDumperPluginsProvider(Context context) { return new DumperPluginsProvider() {}; }

    /**
     * Also empty here, where Stetho's default supplies its Chrome DevTools inspector modules.
     */
    public static InspectorModulesProvider defaultInspectorModulesProvider(Context context) { return new InspectorModulesProvider() {}; }

    public static void initializeWithDefaults(Context context) {
        initialize(newInitializerBuilder(context).enableDumpapp(defaultDumperPluginsProvider(context))
                .enableWebKitInspector(defaultInspectorModulesProvider(context)).build());
    }

    public static void initialize(Initializer initializer) { initialized = initializer; }

    public static Initializer getInitializer() { return initialized; }
}
