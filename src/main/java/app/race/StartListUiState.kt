/*
 * Holds six fields as an immutable value, with equals, hashCode and toString written out over
 * every field, so two instances are equal exactly when all six match.
 */
package app.race

/**
 * The constructor takes isRelay, yellowId, redId, teamList, blueId, personList in that order,
 * which is not the field order, so callers passing by position must follow it for the three Int
 * ids.
 */
class StartListUiState(
    isRelay: Boolean,
    yellowId: Int,
    redId: Int,
    teamList: List<*>,
    blueId: Int,
    personList: List<*>
) {
    @JvmField val isRelay: Boolean = isRelay
    @JvmField val teamList: List<*> = teamList
    @JvmField val personList: List<*> = personList
    @JvmField val yellowId: Int = yellowId
    @JvmField val redId: Int = redId
    @JvmField val blueId: Int = blueId

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StartListUiState) {
            return false
        }
        if (isRelay != other.isRelay) {
            return false
        }
        // The lists are compared through their own equals, which for standard List implementations
        // goes element by element.
        if (teamList != other.teamList) {
            return false
        }
        if (personList != other.personList) {
            return false
        }
        if (yellowId != other.yellowId) {
            return false
        }
        if (redId != other.redId) {
            return false
        }
        return blueId == other.blueId
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so isRelay true
        // contributes 1231 * 31 = 38161 before teamList is added. Each later field is added and
        // then multiplied by 31, in the same order equals checks them.
        val relayHash = (if (isRelay) 1231 else 1237) * 31
        val teamHash = (teamList.hashCode() + relayHash) * 31
        return (((personList.hashCode() + teamHash) * 31 + yellowId) * 31 + redId) * 31 + blueId
    }

    override fun toString(): String {
        return "StartListUiState(isRelay=$isRelay, teamList=$teamList, personList=$personList, yellowId=$yellowId" +
            ", redId=$redId, blueId=$blueId)"
    }
}
