/*
 * Loads serialized built-in declarations for one package name from a classpath resource and hands
 * the stream to ArrayUtils.createFrom to build a BuiltInsPackageFragment. Only names that match
 * BuiltInNames.PACKAGE_NAME are looked up. Any other name, or a missing resource, yields null.
 */
package app.builtins;

import app.compose2.StorageManager;

import builtinsresources.BuiltInsPackageFragment;
import builtinsresources.BuiltInsResourceLoader;
import builtinsresources.BuiltInsResourceNaming;

import builtintypes.BuiltInNames;

import classref.ModuleInfo;

import fragmentloading.ArrayUtils;

import names.ActionKey;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class BuiltInsLoader extends kotlin.reflect.jvm.internal.impl.serialization.deserialization.a_2 {
    public BuiltInsLoader(StorageManager storageManager, ModuleInfo moduleInfo, kotlin.reflect.jvm.internal.impl.descriptors.impl.c_2 descriptor) {
        super(storageManager, moduleInfo, descriptor);
    }

    @Override
    public final BuiltInsPackageFragment c(ActionKey className) {
        try {
            InputStream inputStream;
            // Names outside the built-ins package never touch the class loader and simply produce
            // null.
            if (className.matches(BuiltInNames.PACKAGE_NAME)) {
                BuiltInsResourceNaming.Companion.getClass();
                String path = BuiltInsResourceNaming.getFilePath(className);
                // Resources are resolved through the class loader that loaded
                // BuiltInsResourceLoader. A null loader means the bootstrap loader, so the system
                // resource lookup is used instead.
                ClassLoader classLoader = BuiltInsResourceLoader.class.getClassLoader();
                if (classLoader == null) {
                    inputStream = ClassLoader.getSystemResourceAsStream(path);
                } else {
                    URL resource = classLoader.getResource(path);
                    if (resource != null) {
                        URLConnection connection = resource.openConnection();
                        // Disabling caches keeps this connection from reusing a shared cached one,
                        // such as an already open jar file, across loads.
                        connection.setUseCaches(false);
                        inputStream = connection.getInputStream();
                    } else {
                        inputStream = null;
                    }
                }
            } else {
                inputStream = null;
            }
            if (inputStream != null) {
                return ArrayUtils.createFrom(className, a, b, inputStream);
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
