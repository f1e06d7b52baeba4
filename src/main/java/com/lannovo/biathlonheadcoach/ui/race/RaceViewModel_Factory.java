/*
 * Builds RaceViewModel instances for Dagger from two stored providers, a SavedStateHandle and a
 * DatabaseRepository. Each call to get resolves both providers and hands the results to
 * newInstance, which calls the view model's constructor. The static create wraps the providers in
 * a new factory.
 */
package com.lannovo.biathlonheadcoach.ui.race;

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
public final class RaceViewModel_Factory implements Factory<RaceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DatabaseRepository> repositoryProvider;

  public RaceViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DatabaseRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RaceViewModel get() {
    // Both providers are asked again on every call, and newInstance always uses new, so each get
    // returns a distinct view model; whether the handle or repository is shared depends on how
    // those providers are scoped.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static RaceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DatabaseRepository> repositoryProvider) {
    return new RaceViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Static, so a view model can be built from dependencies already at hand without holding a
   * factory instance.
   */
  public static RaceViewModel newInstance(SavedStateHandle savedStateHandle,
      DatabaseRepository repository) {
    return new RaceViewModel(savedStateHandle, repository);
  }
}
