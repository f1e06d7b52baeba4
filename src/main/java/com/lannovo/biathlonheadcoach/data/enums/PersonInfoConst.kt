/*
 * Two compile-time constants. The string equals the name of PersonInfoType.CUP_TOTAL.
 */
package com.lannovo.biathlonheadcoach.data.enums

object PersonInfoConst {
    const val CUP_TOTAL = "CUP_TOTAL"
    const val UNDER25 = 100
}
