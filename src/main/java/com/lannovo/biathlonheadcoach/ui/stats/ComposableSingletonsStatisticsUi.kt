/*
 * Holds one shared composable lambda, so callers reuse a single instance instead of building a new
 * one.
 */
package com.lannovo.biathlonheadcoach.ui.stats

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import lambdas.ColumnLambdas

/**
 * This holds singleton instances of composable lambdas.
 */
internal object ComposableSingletonsStatisticsUiKt {
  /**
   * Wraps ColumnLambdas.boxContent under a fixed key with tracking turned off.
   */
  internal val `lambda-1`: (BoxScope, Composer, Int) -> Unit =
      composableLambdaInstance(-1444935095, false, ColumnLambdas.boxContent) as (BoxScope, Composer, Int) -> Unit
}
