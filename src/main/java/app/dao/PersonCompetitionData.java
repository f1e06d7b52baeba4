/*
 * Immutable value holding one person's competition medals, cup medals and two cup point totals,
 * with equality, hashing and a text form over all five ints.
 */
package app.dao;

import text.ToStringHelper;

public final class PersonCompetitionData {
    public final int compMedals;
    public final int cupAddPoints;
    public final int cupAllPoints;
    public final int cupMedals;
    public final int personId;

    public PersonCompetitionData(int personId, int compMedals, int cupMedals, int cupAddPoints, int cupAllPoints) {
        this.personId = personId;
        this.compMedals = compMedals;
        this.cupMedals = cupMedals;
        this.cupAddPoints = cupAddPoints;
        this.cupAllPoints = cupAllPoints;
    }

    public final int compMedals() {
        return this.compMedals;
    }

    public final int cupAddPoints() {
        return this.cupAddPoints;
    }

    public final int cupMedals() {
        return this.cupMedals;
    }

    /**
     * Two instances are equal only when all five fields match, which keeps equals consistent with
     * hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof PersonCompetitionData)) {
            return false;
        }
        PersonCompetitionData other = (PersonCompetitionData) obj;
        if(this.personId != other.personId) {
            return false;
        }
        if(this.compMedals != other.compMedals) {
            return false;
        }
        if(this.cupMedals != other.cupMedals) {
            return false;
        }
        if(this.cupAddPoints != other.cupAddPoints) {
            return false;
        }
        if(this.cupAllPoints != other.cupAllPoints) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order with multiplier 31; with every field set to 1, the
     * steps give 32, 993, 30784 and 954305. Large values wrap around in int arithmetic without
     * error.
     */
    @Override
    public final int hashCode() {
        return (((((((this.personId * 31) + this.compMedals) * 31) + this.cupMedals) * 31) + this.cupAddPoints) * 31) + this.cupAllPoints;
    }

    /**
     * Labels personId as person_id. The last field and the closing parenthesis are added by
     * ToStringHelper.appendAndFinish.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PersonCompetitionData(person_id=");
        sb.append(this.personId).append(", compMedals=").append(this.compMedals).append(", cupMedals=").append(this.cupMedals).append(", cupAddPoints=").append(this.cupAddPoints).append(", cupAllPoints=");
        return ToStringHelper.appendAndFinish(sb, this.cupAllPoints, ")");
    }

    public final int personId() {
        return this.personId;
    }
}
