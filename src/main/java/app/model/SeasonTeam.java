/*
 * Pairs a season id with a country id as two final ints. Equality and hashing use both ids, so one
 * instance is a plain value key for the pair.
 */
package app.model;

public final class SeasonTeam {

   public final int seasonId;
   public final int countryId;
   
   public SeasonTeam(int seasonId, int countryId) {
      this.seasonId = seasonId;
      this.countryId = countryId;
   }
   
   public int getCountryId() {
	   return this.countryId;
   }
   
   public int getSeasonId() {
	   return this.seasonId;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof SeasonTeam)) {
         return false;
      }
      final SeasonTeam other = (SeasonTeam)obj;
      if (this.seasonId != other.seasonId) {
         return false;
      }
      if (this.countryId != other.countryId) {
         return false;
      }
      return true;
   }
   @Override
   public int hashCode() {
      // Example: SeasonTeam(3, 5) hashes to (0*31+3)*31+5 = 98; swapping the ids gives 5*31+3 =
      // 158, so order matters.
      int hash_ = 0;
      hash_ = hash_ * 31 + seasonId;
      hash_ = hash_ * 31 + countryId;
      return hash_;
   }
   
   @Override
   public String toString() {
      final StringBuilder buffer_ = new StringBuilder("SeasonTeam");
      buffer_.append("(");
      final String SEP_ = ", ";
      String sep_ = "";
      buffer_.append(sep_).append("season_id=").append(seasonId);
      sep_ = SEP_;
      buffer_.append(sep_).append("country_id=").append(countryId);
      buffer_.append(")");
      return buffer_.toString();
   }
}
