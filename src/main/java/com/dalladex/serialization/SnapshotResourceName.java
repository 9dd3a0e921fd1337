/*
 * Maps a file name to a resource name, for example "Concerts" to "snapshot_concerts".
 */
package com.dalladex.serialization;

import java.util.Locale;

public final class SnapshotResourceName {
   public static final SnapshotResourceName INSTANCE = new SnapshotResourceName();

   private SnapshotResourceName() {
   }

   public final String resourceName(String fileName) {
      String lowerCase = fileName.toLowerCase(Locale.ROOT);
      return "snapshot_" + lowerCase;
   }
}
