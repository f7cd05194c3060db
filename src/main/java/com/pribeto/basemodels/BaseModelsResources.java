/*
 * A final class with only a private constructor, so it cannot be instantiated from outside.
 */
package com.pribeto.basemodels;

public final class BaseModelsResources {
    private BaseModelsResources() {
    }
}
