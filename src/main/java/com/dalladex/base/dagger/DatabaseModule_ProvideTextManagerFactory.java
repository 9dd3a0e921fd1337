package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.TextManager;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Builds a TextManager from the database alone. It is the smallest factory in this module.
 */
public final class DatabaseModule_ProvideTextManagerFactory implements qk7 {
  private final DatabaseModule module;

  private final qk7 databaseProvider;

  private DatabaseModule_ProvideTextManagerFactory(DatabaseModule module,
      qk7 databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TextManager get() {
    // The database provider is read again on each call.
    return provideTextManager(module, (DCHDatabaseV2) databaseProvider.get());
  }

  public static DatabaseModule_ProvideTextManagerFactory create(DatabaseModule module,
      qk7 databaseProvider) {
    return new DatabaseModule_ProvideTextManagerFactory(module, databaseProvider);
  }

  public static TextManager provideTextManager(DatabaseModule instance, DCHDatabaseV2 database) {
    // The module's result passes through dd7.c before the cast to TextManager.
    return (TextManager) dd7.c(instance.provideTextManager(database));
  }
}
