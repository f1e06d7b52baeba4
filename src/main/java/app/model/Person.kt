/*
 * Holds a person's name, team reference, training amount, best results as text and an integer
 * status.
 */
package app.model

data class Person(
    val id: Int,
    val name: String,
    val team_id: Int,
    val training_amount: Double,
    val best_results: String,
    val status: Int)
