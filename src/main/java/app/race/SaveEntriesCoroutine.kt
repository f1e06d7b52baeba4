package app.race

import java.util.LinkedHashMap

/** Saves the entries of the given map as one comma-separated string. */
suspend fun RaceViewModel.saveEntries(sel: LinkedHashMap<StatEntry, Int>) {
    // Each entry renders as key=value, in insertion order, comma-separated.
    repository.saveEntries(sel.entries.joinToString(","))
}
