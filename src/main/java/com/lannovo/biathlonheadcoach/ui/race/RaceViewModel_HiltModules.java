/*
 * Registers RaceViewModel with Hilt's view-model lookup through two nested modules keyed by the
 * same class. BindsModule, in the view-model component, adds the instance to a map of ViewModel
 * bindings, and KeyModule, in the activity-retained component, adds an entry to the matching key
 * set.
 */
package com.lannovo.biathlonheadcoach.ui.race;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = RaceViewModel.class
)
public final class RaceViewModel_HiltModules {
  private RaceViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RaceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RaceViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RaceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a presence marker; the class key carries the information.
      return true;
    }
  }
}
