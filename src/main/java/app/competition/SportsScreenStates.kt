/*
 * Each reader takes one MutableState<Any?> and only reads its value, so a composable that calls it
 * recomposes when that state changes. Flags compare the value with true, so only a Boolean true
 * reads true. Typed readers use safe casts, so a value of another type reads as empty text or
 * null, just as null does.
 */
package app.competition

import androidx.compose.runtime.MutableState
import app.model.Race

// Readers of the states SportsScreen receives. Flags read false and texts read empty while a state
// holds null; the other values are passed on as they are held.

internal fun isLoading(state: MutableState<Any?>): Boolean = state.value == true

internal fun isPreparingStatistics(state: MutableState<Any?>): Boolean = state.value == true

internal fun isLoadingAd(state: MutableState<Any?>): Boolean = state.value == true

internal fun isCustomOptionEnabled(state: MutableState<Any?>): Boolean = state.value == true

internal fun isCustomExtraEnabled(state: MutableState<Any?>): Boolean = state.value == true

internal fun isCupExpanded(state: MutableState<Any?>): Boolean = state.value == true

internal fun isWhatsNewSeen(state: MutableState<Any?>): Boolean = state.value == true

internal fun isInfoDialogVisible(state: MutableState<Any?>): Boolean = state.value == true

internal fun isConfirmDialogVisible(state: MutableState<Any?>): Boolean = state.value == true

/**
 * A value that is not a String, such as a number, reads as empty text instead of being converted.
 */
internal fun customName(state: MutableState<Any?>): String = state.value as? String ?: ""

internal fun dialogMessage(state: MutableState<Any?>): String = state.value as? String ?: ""

internal fun customTeams(state: MutableState<Any?>): Any? = state.value

internal fun personReturnScreen(state: MutableState<Any?>): Any? = state.value

/**
 * Any value other than that UI state reads null.
 */
internal fun selectedPerson(state: MutableState<Any?>): com.lannovo.biathlonheadcoach.ui.dashboard.PersonDetailsUiState? =
    state.value as? com.lannovo.biathlonheadcoach.ui.dashboard.PersonDetailsUiState

/**
 * Only an Int passes the cast; for example, a Long 2 reads null, not 2. menIndex follows the same
 * rule.
 */
internal fun womenIndex(state: MutableState<Any?>): Int? = state.value as? Int

internal fun menIndex(state: MutableState<Any?>): Int? = state.value as? Int

/**
 * The Race here is app.model.Race, so a race of another class reads null.
 */
internal fun currentRace(state: MutableState<Any?>): Race? = state.value as? Race

internal fun membersPage(state: MutableState<Any?>): Any? = state.value

internal fun cupResults(state: MutableState<Any?>): Any? = state.value

internal fun competitionTeams(state: MutableState<Any?>): Any? = state.value

internal fun retirements(state: MutableState<Any?>): Any? = state.value

internal fun seasonSummary(state: MutableState<Any?>): Any? = state.value

internal fun warnedPersons(state: MutableState<Any?>): Any? = state.value

internal fun reservedPersons(state: MutableState<Any?>): Any? = state.value

internal fun otherReservedPersons(state: MutableState<Any?>): Any? = state.value

internal fun selectedTab(state: MutableState<Any?>): Any? = state.value

/**
 * As with the other flags, the text "true" or the number 1 reads false.
 */
internal fun menuFlag(state: MutableState<Any?>): Boolean = state.value == true
