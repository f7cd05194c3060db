/*
 * Shared built-ins module with the default declaration filter. The static initializer calls
 * createModule(true) before publishing INSTANCE, so any reader of INSTANCE gets a module that is
 * already set up.
 */
package app.builtins;

import app.compose2.StorageManager;

import builtintypes.BuiltIns;

import declarationfilters.DeclarationFilter;
import declarationfilters.DefaultDeclarationFilter;

public final class FallbackBuiltInsModule extends BuiltIns {
    public static final FallbackBuiltInsModule INSTANCE;

    static {
        // The StorageManager is labelled "FallbackBuiltIns" and belongs to this single instance.
        FallbackBuiltInsModule fallbackBuiltInsModule = new FallbackBuiltInsModule(new StorageManager("FallbackBuiltIns"));
        fallbackBuiltInsModule.createModule(true);
        INSTANCE = fallbackBuiltInsModule;
    }

    @Override
    public final DeclarationFilter getDeclarationFilter() {
        return DefaultDeclarationFilter.INSTANCE;
    }

    public FallbackBuiltInsModule(StorageManager storageManager) {
        super(storageManager);
    }
}
