/*
 * Declares a Hilt entry point installed in the fragment component, whose single method lets that
 * component supply the injected dependencies of a given RaceFragment.
 */
package com.lannovo.biathlonheadcoach.ui.race;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RaceFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RaceFragment_GeneratedInjector {
  void injectRaceFragment(RaceFragment raceFragment);
}
