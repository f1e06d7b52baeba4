/*
 * Holds only a static value, built once when the class initializes, with six year entries from
 * 2026 to 2034. Years 2031 to 2033 have no entry. Each year's value comes from a two-element
 * string array.
 */
package app.dao;

import kotlin.Pair;

public abstract class OlympicVenues {
    // Year mapped to the host country code and venue name.
    public static final Object VENUES = O8.F_2.g0(new Pair(2026, O8.q_2.c0(new String[]{"ITA", "MILANO CORTINA"})),
            new Pair(2027, O8.q_2.c0(new String[]{"EST", "OTEPAA"})),
            new Pair(2028, O8.q_2.c0(new String[]{"AUT", "HOCHFILZEN"})),
            new Pair(2029, O8.q_2.c0(new String[]{"NOR", "OSLO HOLMENKOLLEN"})),
            new Pair(2030, O8.q_2.c0(new String[]{"FRA", "NICE and FRENCH ALPS"})),
            new Pair(2034, O8.q_2.c0(new String[]{"USA", "SALT LAKE CITY"})));
}
