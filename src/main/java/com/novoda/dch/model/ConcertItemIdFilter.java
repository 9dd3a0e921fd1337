/*
 * Base for ConcertItemFilter types that compare equal when they are the same concrete class with
 * the same id.
 */
package com.novoda.dch.model;

public abstract class ConcertItemIdFilter implements ConcertItemFilter {
  public abstract long getId();

  @Override
  public boolean equals(Object obj) {
    return obj != null && getClass() == obj.getClass() && getId() == ((ConcertItemIdFilter) obj).getId();
  }

  @Override
  public int hashCode() {
    // Casting the long id to int keeps its low 32 bits; equal filters share ids and therefore
    // hashes.
    return (int) getId();
  }
}
