package app.race2

/**
 * Ages that DatabaseUpgrader gives athletes the bundled database does not know: rows of name,
 * country short name and age; a row without the age gives none. The tree holds none of its rows.
 */
val RandomAgeTable: List<Array<String>> = emptyList()
