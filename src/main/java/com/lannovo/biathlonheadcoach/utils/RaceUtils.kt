/*
 * Declares RaceUtils as an empty singleton object with no members of its own.
 */
package com.lannovo.biathlonheadcoach.utils

public object RaceUtils
