package com.dalladex.db.update;

/**
 * Injection entry point through which a component fills a DatabaseUpdateJobService's fields.
 */
public interface DatabaseUpdateJobService_GeneratedInjector {
  void injectDatabaseUpdateJobService(DatabaseUpdateJobService databaseUpdateJobService);
}
