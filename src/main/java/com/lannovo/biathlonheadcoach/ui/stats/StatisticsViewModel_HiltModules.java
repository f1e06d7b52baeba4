/*
 * Registers StatisticsViewModel with Hilt's view-model lookup through two nested modules that
 * share one class key. BindsModule, in the view-model component, contributes the instance to a map
 * of ViewModel bindings. KeyModule, in the activity-retained component, contributes a matching
 * entry to the key set.
 */
package com.lannovo.biathlonheadcoach.ui.stats;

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
    topLevelClass = StatisticsViewModel.class
)
public final class StatisticsViewModel_HiltModules {
  private StatisticsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StatisticsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StatisticsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StatisticsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is just a marker; the class key is what the key set records.
      return true;
    }
  }
}
