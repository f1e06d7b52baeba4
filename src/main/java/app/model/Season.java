/*
 * Holds a season's id, start year and rules value as final ints. copy derives a new season from an
 * existing one, and equals and hashCode compare all three fields.
 */
package app.model;

public final class Season {

   public final int id;  
   public final int startYear;
   public final int rules;
    
   public Season(int id, int startYear, int rules) {
      super();
      this.id = id;
      this.startYear = startYear;
      this.rules = rules;
   }
   
   // A set bit in flags keeps the original value of that field
   public static Season copy(Season season, int id, int startYear, int flags) {
      // The id always comes from the argument, never from season, and rules always comes from
      // season. Only bit 2 is read. Example: copy(s, 7, 2021, 2) gives id 7 with s.startYear, and
      // flags 0 gives id 7 with year 2021.
      return new Season(
            id, 
            (flags & 2) == 0 ? startYear : season.startYear, 
            season.rules);
   }
   
   public int getId() {
	   return this.id;
   }
   
   public int getRules() {
	   return this.rules;
   }
   
   public int getStartYear() {
	   return this.startYear;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof Season)) {
         return false;
      }
      final Season other = (Season)obj;
      if (this.id != other.id) {
         return false;
      }
      if (this.startYear != other.startYear) {
         return false;
      }
      if (this.rules != other.rules) {
         return false;
      }
      return true;
   }
   @Override
   public int hashCode() {
      int hash_ = 0;
      // Example: Season(1, 2020, 0) hashes as (0*31+1)=1, then 1*31+2020=2051, then
      // 2051*31+0=63581.
      hash_ = hash_ * 31 + id;
      hash_ = hash_ * 31 + startYear;
      hash_ = hash_ * 31 + rules;
      return hash_;
   }
   
   @Override
   public String toString() {
      final StringBuilder buffer_ = new StringBuilder("Season");
      buffer_.append("(");
      final String SEP_ = ", ";
      String sep_ = "";
      buffer_.append(sep_).append("id=").append(id);
      sep_ = SEP_;
      buffer_.append(sep_).append("start_year=").append(startYear);
      sep_ = SEP_;
      buffer_.append(sep_).append("rules=").append(rules);
      buffer_.append(")");
      return buffer_.toString();
   }
}
