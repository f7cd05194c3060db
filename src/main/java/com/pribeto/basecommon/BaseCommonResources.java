/*
 * A final class with only a private constructor, so it cannot be instantiated from outside.
 */
package com.pribeto.basecommon;

public final class BaseCommonResources {
    private BaseCommonResources() {
    }
}
