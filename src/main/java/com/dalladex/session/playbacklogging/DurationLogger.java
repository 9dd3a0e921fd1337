/*
 * Contract for starting or resuming, pausing, resetting and stopping duration logging, with a
 * 60-second interval constant exposed both on the interface and on its Companion.
 */
package com.dalladex.session.playbacklogging;

public interface DurationLogger {
   DurationLogger.Companion Companion = DurationLogger.Companion.$$INSTANCE;
   int DURATION_LOG_INTERVAL_SEC = 60;

   void startOrResumeLogging();

   void pauseLogging();

   void resetDuration();

   void stopLogging();

   public static final class Companion {
      static final DurationLogger.Companion $$INSTANCE = new DurationLogger.Companion();
      public static final int DURATION_LOG_INTERVAL_SEC = 60;

      private Companion() {
      }
   }
}
