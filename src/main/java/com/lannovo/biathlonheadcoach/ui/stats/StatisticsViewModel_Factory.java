/*
 * Builds StatisticsViewModel instances for Dagger from two stored providers, a SavedStateHandle
 * and a DatabaseRepository. Each call to get resolves both providers and passes the results to
 * newInstance, which runs the view model's constructor. The static create wraps a pair of
 * providers in a new factory.
 */
package com.lannovo.biathlonheadcoach.ui.stats;

import androidx.lifecycle.SavedStateHandle;

import com.lannovo.biathlonheadcoach.data.DatabaseRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StatisticsViewModel_Factory implements Factory<StatisticsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DatabaseRepository> repositoryProvider;

  public StatisticsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DatabaseRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StatisticsViewModel get() {
    // Java evaluates the arguments left to right, so the handle is resolved before the repository;
    // since newInstance always uses new, every get returns a distinct view model even when the
    // providers return shared objects.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static StatisticsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DatabaseRepository> repositoryProvider) {
    return new StatisticsViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Static, so callers holding both dependencies can build the view model without creating a
   * factory.
   */
  public static StatisticsViewModel newInstance(SavedStateHandle savedStateHandle,
      DatabaseRepository repository) {
    return new StatisticsViewModel(savedStateHandle, repository);
  }
}
