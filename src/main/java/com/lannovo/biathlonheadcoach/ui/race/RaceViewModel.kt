package com.lannovo.biathlonheadcoach.ui.race

private const val EVENT_SLEEP: Long = 70

private const val IDLE_SLEEP: Long = 2

private const val UI_TIME_STEP: Double = 0.3
