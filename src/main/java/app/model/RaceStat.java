/*
 * Holds one person's derived figures for one race: ski time, a relative ski time, and total and
 * successful shot counts for prone and standing. It has no id field; raceId and personId, together
 * with every other field, decide equality. The relative time can be replaced through
 * withSkiTimeRelative, which returns a new instance and leaves the original unchanged. equals and
 * hashCode cover all eight fields.
 */
package app.model;

public final class RaceStat {

   public final int raceId;
   public final int personId;
   
   public final double skiTime;  
   public final double skiTimeRelative;
   public final int proneAll;
   public final int proneGood;
   public final int standAll;
   public final int standGood;
    
   public RaceStat(int raceId, int personId, double skiTime, double skiTimeRelative, 
         int proneAll, int proneGood, int standAll, int standGood) {
      super();
      this.raceId = raceId;
      this.personId = personId;
      this.skiTime = skiTime;
      this.skiTimeRelative = skiTimeRelative;
      this.proneAll = proneAll;
      this.proneGood = proneGood;
      this.standAll = standAll;
      this.standGood = standGood;
   }
   
   /**
    * Copies every field of rs and substitutes only skiTimeRelative. Because equals includes that
    * field, the result equals rs only when the new value compares equal to the old one under
    * Double.compare.
    */
   public static RaceStat withSkiTimeRelative(RaceStat rs, double skiTimeRelative) {
      return new RaceStat(
            rs.raceId,
            rs.personId,
            rs.skiTime, 
            skiTimeRelative,
            rs.proneAll, 
            rs.proneGood, 
            rs.standAll, 
            rs.standGood); 
   }
   
   public double getSkiTime() {
	   return this.skiTime;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof RaceStat)) {
         return false;
      }
      final RaceStat other = (RaceStat)obj;
      if (this.raceId != other.raceId) {
         return false;
      }
      if (this.personId != other.personId) {
         return false;
      }
      // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches the
      // bit patterns hashed below.
      if (Double.compare(this.skiTime, other.skiTime) != 0) {
         return false;
      }
      if (Double.compare(this.skiTimeRelative, other.skiTimeRelative) != 0) {
         return false;
      }
      if (this.proneAll != other.proneAll) {
         return false;
      }
      if (this.proneGood != other.proneGood) {
         return false;
      }
      if (this.standAll != other.standAll) {
         return false;
      }
      if (this.standGood != other.standGood) {
         return false;
      }
      return true;
   }
   @Override
   public int hashCode() {
      // With no id field, hashing starts from raceId and then folds in each remaining field,
      // multiplying by 31 each time.
      int hash_ = 0;
      hash_ = hash_ * 31 + raceId;
      hash_ = hash_ * 31 + personId;
      {
         final long temp_ = Double.doubleToLongBits(skiTime);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      {
         final long temp_ = Double.doubleToLongBits(skiTimeRelative);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      hash_ = hash_ * 31 + proneAll;
      hash_ = hash_ * 31 + proneGood;
      hash_ = hash_ * 31 + standAll;
      hash_ = hash_ * 31 + standGood;
      return hash_;
   }
   
   @Override
   public String toString() {
      final StringBuilder buffer_ = new StringBuilder("RaceStat");
      buffer_.append("(");
      final String SEP_ = ", ";
      // sep_ is empty for the first entry, so no leading ", " is printed.
      String sep_ = "";
      // no id is stored, it always prints as 0
      buffer_.append(sep_).append("id=").append(0);
      sep_ = SEP_;
      buffer_.append(sep_).append("race_id=").append(raceId);
      sep_ = SEP_;
      buffer_.append(sep_).append("person_id=").append(personId);
      sep_ = SEP_;
      buffer_.append(sep_).append("ski_time=").append(skiTime);
      sep_ = SEP_;
      buffer_.append(sep_).append("ski_time_relative=").append(skiTimeRelative);
      sep_ = SEP_;
      // Labels are snake_case, for example proneAll prints as prone_all.
      buffer_.append(sep_).append("prone_all=").append(proneAll);
      sep_ = SEP_;
      buffer_.append(sep_).append("prone_good=").append(proneGood);
      sep_ = SEP_;
      buffer_.append(sep_).append("stand_all=").append(standAll);
      sep_ = SEP_;
      buffer_.append(sep_).append("stand_good=").append(standGood);
      buffer_.append(")");
      return buffer_.toString();
   }
}
