/*
 * Dagger factory for KeyModule's key-set flag. Both get and the static provide delegate to
 * KeyModule.provide, so every call yields true.
 */
package com.lannovo.biathlonheadcoach.ui.race;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a shared instance held in RaceBooleanFactories rather than constructing a new
    // factory.
    return RaceBooleanFactories.KEY_MODULE_PROVIDE_FACTORY;
  }

  public static boolean provide() {
    return RaceViewModel_HiltModules.KeyModule.provide();
  }
}
