/*
 * Supplies the RxJava Scheduler returned by DatabaseModule.provideDownloadScheduler as a Dagger
 * Factory with no inputs. Every get calls the module method again and rejects a null result.
 */
package com.dalladex.base.dagger;

import dagger.a.Factory;
import dagger.a.Preconditions;

import rx.Scheduler;

public final class DatabaseModule_ProvideDownloadSchedulerFactory implements Factory<Scheduler> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDownloadSchedulerFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(module.provideDownloadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(DatabaseModule module) {
    return new DatabaseModule_ProvideDownloadSchedulerFactory(module);
  }
}
