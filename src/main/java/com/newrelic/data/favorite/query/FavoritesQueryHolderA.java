/*
 * Defines an empty final class that has no fields or methods.
 */
package com.newrelic.data.favorite.query;

public final class FavoritesQueryHolderA {
}
