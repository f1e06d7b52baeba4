/*
 * Sorts Files newest first by lastModified; missing files report 0 and sort last.
 */
package com.lannovo.biathlonheadcoach.data

import java.io.File
import java.util.Comparator

class SavedGamesComparator <T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as File).lastModified(), (a as File).lastModified())
}
