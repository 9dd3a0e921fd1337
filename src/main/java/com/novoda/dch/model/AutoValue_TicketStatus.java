/*
 * Immutable TicketStatus value recording whether a ticket is valid, two time strings, two int
 * timestamps and a display text. The constructor rejects null for each of the three strings, while
 * the boolean and the ints accept any value. equals and hashCode cover all six fields, so two
 * statuses match as hash keys only when every field matches.
 */
package com.novoda.dch.model;

final class AutoValue_TicketStatus extends TicketStatus {

  private final boolean valid;
  private final String timeTicketValidUntil;
  private final int timeTicketValidUntilTs;
  private final int timeticketActivated;
  private final String timeTicketExpires;
  private final String text;

  AutoValue_TicketStatus(
      boolean valid,
      String timeTicketValidUntil,
      int timeTicketValidUntilTs,
      int timeticketActivated,
      String timeTicketExpires,
      String text) {
    // Fields are assigned in parameter order; only the String fields get null checks, since
    // primitives cannot be null.
    this.valid = valid;
    if (timeTicketValidUntil == null) {
      throw new NullPointerException("Null timeTicketValidUntil");
    }
    this.timeTicketValidUntil = timeTicketValidUntil;
    this.timeTicketValidUntilTs = timeTicketValidUntilTs;
    this.timeticketActivated = timeticketActivated;
    if (timeTicketExpires == null) {
      throw new NullPointerException("Null timeTicketExpires");
    }
    this.timeTicketExpires = timeTicketExpires;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public String getTimeTicketExpires() {
    return timeTicketExpires;
  }

  @Override
  public String getTimeTicketValidUntil() {
    return timeTicketValidUntil;
  }

  @Override
  public int getTimeTicketValidUntilTs() {
    return timeTicketValidUntilTs;
  }

  @Override
  public int getTimeticketActivated() {
    return timeticketActivated;
  }

  @Override
  public boolean isValid() {
    return valid;
  }

  @Override
  public String toString() {
    return "TicketStatus{"
        + "valid=" + valid + ", "
        + "timeTicketValidUntil=" + timeTicketValidUntil + ", "
        + "timeTicketValidUntilTs=" + timeTicketValidUntilTs + ", "
        + "timeticketActivated=" + timeticketActivated + ", "
        + "timeTicketExpires=" + timeTicketExpires + ", "
        + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TicketStatus) {
      TicketStatus that = (TicketStatus) o;
      // Primitive fields compare with == and Strings with equals; any TicketStatus implementation
      // returning the same getter values counts as equal.
      return (this.valid == that.isValid())
           && (this.timeTicketValidUntil.equals(that.getTimeTicketValidUntil()))
           && (this.timeTicketValidUntilTs == that.getTimeTicketValidUntilTs())
           && (this.timeticketActivated == that.getTimeticketActivated())
           && (this.timeTicketExpires.equals(that.getTimeTicketExpires()))
           && (this.text.equals(that.getText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The boolean contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
    // uses.
    h ^= valid ? 1231 : 1237;
    h *= 1000003;
    h ^= timeTicketValidUntil.hashCode();
    h *= 1000003;
    // Int fields are XORed in directly as their own hash, so a timestamp of 0 leaves h unchanged
    // at that step.
    h ^= timeTicketValidUntilTs;
    h *= 1000003;
    h ^= timeticketActivated;
    h *= 1000003;
    h ^= timeTicketExpires.hashCode();
    h *= 1000003;
    h ^= text.hashCode();
    return h;
  }

  private static final long serialVersionUID = 7474413286641629024L;

}
