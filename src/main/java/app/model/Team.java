/*
 * Holds a team's id, country id, Gender, last season position and disabled flag as final fields.
 * copy produces a new team with only the position replaced, and equals and hashCode compare all
 * five fields. As a result, a team before and after copy is unequal whenever the position changes.
 */
package app.model;

import types.Gender;

public final class Team {
   
   public final int id;
   public final int countryId;
   /**
    * Must be non-null for hashCode, which calls sex.hashCode().
    */
   public final Gender sex;
   public final int lastSeasonPosition;  
   public final boolean disabled;  
   
   public Team(int id, int countryId, Gender sex, int lastSeasonPosition, boolean disabled) {
      this.id = id;
      this.countryId = countryId;
      this.sex = sex;
      this.lastSeasonPosition = lastSeasonPosition;
      this.disabled = disabled;
   }
   
   public static Team copy(Team t, int lastSeasonPosition) {
      // Every field except lastSeasonPosition is taken from t; there is no bit mask here.
      return new Team(
            t.id,
            t.countryId,
            t.sex,
            lastSeasonPosition,
            t.disabled
      );
   }
   
   public int getId() {
	   return this.id;
   }
   
   public Gender getSex() {
	   return this.sex;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof Team)) {
         return false;
      }
      final Team other = (Team)obj;
      if (this.id != other.id) {
         return false;
      }
      if (this.countryId != other.countryId) {
         return false;
      }
      // Compared by identity (!=), not by equals().
      if (this.sex != other.sex) {
         return false;
      }
      if (this.lastSeasonPosition != other.lastSeasonPosition) {
         return false;
      }
      if (this.disabled != other.disabled) {
         return false;
      }
      return true;
   }
   @Override
   public int hashCode() {
      int hash_ = 0;
      hash_ = hash_ * 31 + id;
      hash_ = hash_ * 31 + countryId;
      hash_ = hash_ * 31 + sex.hashCode();
      hash_ = hash_ * 31 + lastSeasonPosition;
      // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
      hash_ = hash_ * 31 + (disabled ? 1231 : 1237);
      return hash_;
   }
   
   @Override
   public String toString() {
      final StringBuilder buffer_ = new StringBuilder("Team");
      buffer_.append("(");
      final String SEP_ = ", ";
      String sep_ = "";
      buffer_.append(sep_).append("id=").append(id);
      sep_ = SEP_;
      buffer_.append(sep_).append("country_id=").append(countryId);
      sep_ = SEP_;
      buffer_.append(sep_).append("sex=").append(sex);
      sep_ = SEP_;
      buffer_.append(sep_).append("last_season_position=").append(lastSeasonPosition);
      sep_ = SEP_;
      buffer_.append(sep_).append("disabled=").append(disabled);
      buffer_.append(")");
      return buffer_.toString();
   }
}
