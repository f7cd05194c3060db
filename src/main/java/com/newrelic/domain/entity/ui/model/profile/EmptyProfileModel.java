/*
 * Declares an empty final class with no fields or methods.
 */
package com.newrelic.domain.entity.ui.model.profile;

public final class EmptyProfileModel {
}
