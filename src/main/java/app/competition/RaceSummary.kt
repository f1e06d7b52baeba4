@file:JvmName("RaceSummaryKt")

package app.competition

/**
 * The base databases the dashboard offers (Version_<date>-s<season>), as the ViewModel lists them.
 */
@JvmField
val SUPPORTED_VERSIONS: List<String> = listOf("Version_25.04.05-s25", "Version_25.04.05-s24")
