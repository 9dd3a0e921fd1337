/*
 * Serializable pair of large and small poster strings, created through create, which builds an
 * AutoValue_FilmPoster.
 */
package com.novoda.dch.model;

import java.io.Serializable;

public abstract class FilmPoster implements Serializable {
  public static FilmPoster create(String large, String small) {
    return new AutoValue_FilmPoster(large, small);
  }

  public abstract String getLarge();

  public abstract String getSmall();
}
