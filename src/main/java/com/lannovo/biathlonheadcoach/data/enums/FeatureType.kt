/*
 * Three feature kinds, each tagged with a numeric id.
 */
package com.lannovo.biathlonheadcoach.data.enums

enum class FeatureType(val id: Int) {
    STANDARD(1),
    FROM70(2),
    AGE(2)
}
