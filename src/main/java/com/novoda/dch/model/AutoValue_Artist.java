/*
 * Immutable value class behind Artist: the constructor throws NullPointerException naming the
 * first null among labelName, role, fame and count, while name may be null. equals, hashCode and
 * toString each cover all five fields, with a null name equal only to another null name and
 * hashing as 0.
 */
package com.novoda.dch.model;

final class AutoValue_Artist extends Artist {

  private final String name;
  private final String labelName;
  private final Artist.Role role;
  private final Artist.Fame fame;
  private final String count;

  AutoValue_Artist(
      String name,
      String labelName,
      Artist.Role role,
      Artist.Fame fame,
      String count) {
    this.name = name;
    if (labelName == null) {
      throw new NullPointerException("Null labelName");
    }
    this.labelName = labelName;
    if (role == null) {
      throw new NullPointerException("Null role");
    }
    this.role = role;
    if (fame == null) {
      throw new NullPointerException("Null fame");
    }
    this.fame = fame;
    if (count == null) {
      throw new NullPointerException("Null count");
    }
    this.count = count;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getLabelName() {
    return labelName;
  }

  @Override
  public Artist.Role getRole() {
    return role;
  }

  @Override
  public Artist.Fame getFame() {
    return fame;
  }

  @Override
  public String getCount() {
    return count;
  }

  @Override
  public String toString() {
    return "Artist{"
        + "name=" + name + ", "
        + "labelName=" + labelName + ", "
        + "role=" + role + ", "
        + "fame=" + fame + ", "
        + "count=" + count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Artist through its getters rather than only this class, so field values alone
    // decide equality.
    if (o instanceof Artist) {
      Artist that = (Artist) o;
      return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && (this.labelName.equals(that.getLabelName()))
           && (this.role.equals(that.getRole()))
           && (this.fame.equals(that.getFame()))
           && (this.count.equals(that.getCount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in order by multiplying by 1000003 and then XORing its hash, letting int
    // overflow wrap; for example h is 1000003 when the hash of name, or 0 for a null name, is
    // XORed in.
    int h = 1;
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= this.labelName.hashCode();
    h *= 1000003;
    h ^= this.role.hashCode();
    h *= 1000003;
    h ^= this.fame.hashCode();
    h *= 1000003;
    h ^= this.count.hashCode();
    return h;
  }

  private static final long serialVersionUID = 1107756400013569106L;

}
