/*
 * Pairs a person with an untyped ArrayList of features.
 */
package app.data

import app.model.Person

data class PersonWithFeatures(val person: Person, val person_features: ArrayList<*>)
