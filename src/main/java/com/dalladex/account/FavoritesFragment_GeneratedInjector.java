/*
 * Declares the single method that injects a FavoritesFragment's fields.
 */
package com.dalladex.account;

public interface FavoritesFragment_GeneratedInjector {
  void injectFavoritesFragment(FavoritesFragment favoritesFragment);
}
