/*
 * Dagger factory for KeyModule's key-set flag for the statistics view model. Both get and the
 * static provide delegate to KeyModule.provide, so every call yields true.
 */
package com.lannovo.biathlonheadcoach.ui.stats;

import factories.StatisticsBooleanFactories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class StatisticsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StatisticsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared instance held in StatisticsBooleanFactories instead of constructing a new
    // factory on each call.
    return StatisticsBooleanFactories.KEY_MODULE_PROVIDE_FACTORY;
  }

  public static boolean provide() {
    return StatisticsViewModel_HiltModules.KeyModule.provide();
  }
}
