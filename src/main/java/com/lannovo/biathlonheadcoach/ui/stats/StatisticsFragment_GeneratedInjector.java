/*
 * Declares a Hilt entry point installed in the fragment component, whose single method lets that
 * component supply the injected dependencies of a given StatisticsFragment instance.
 */
package com.lannovo.biathlonheadcoach.ui.stats;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StatisticsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StatisticsFragment_GeneratedInjector {
  void injectStatisticsFragment(StatisticsFragment statisticsFragment);
}
