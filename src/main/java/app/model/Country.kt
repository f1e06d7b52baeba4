/*
 * Describes a country by full and short name, with a flag marking it selectable.
 */
package app.model

data class Country(
    val id: Int,
    val name: String,
    val short_name: String,
    val selectable: Boolean)
