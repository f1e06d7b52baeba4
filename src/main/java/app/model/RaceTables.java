/*
 * Stores one person's timing at one race part, keyed by racePartId and runningPersonId, with a
 * personal time, shooting error and add counts, and a race time. It has no id field, and every one
 * of the six fields takes part in equals and hashCode. Values are stored as given with no checks,
 * so for example personTime and raceTime are not related to each other here.
 */
package app.model;

public final class RaceTables {

   public final int racePartId;
   public final int runningPersonId;
   public final double personTime;
   public final int shootingErrors;
   public final int shootingAdds;
   public final double raceTime;
    
   public RaceTables(int racePartId, int runningPersonId, double personTime, 
         int shootingErrors, int shootingAdds, double raceTime) {
      super();
      this.racePartId = racePartId;
      this.runningPersonId = runningPersonId;
      this.personTime = personTime;
      this.shootingErrors = shootingErrors;
      this.shootingAdds = shootingAdds;
      this.raceTime = raceTime;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof RaceTables)) {
         return false;
      }
      final RaceTables other = (RaceTables)obj;
      if (this.racePartId != other.racePartId) {
         return false;
      }
      if (this.runningPersonId != other.runningPersonId) {
         return false;
      }
      // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which matches
      // the doubleToLongBits values in hashCode.
      if (Double.compare(this.personTime, other.personTime) != 0) {
         return false;
      }
      if (this.shootingErrors != other.shootingErrors) {
         return false;
      }
      if (this.shootingAdds != other.shootingAdds) {
         return false;
      }
      if (Double.compare(this.raceTime, other.raceTime) != 0) {
         return false;
      }
      return true;
   }
   @Override
   public int hashCode() {
      int hash_ = 0;
      hash_ = hash_ * 31 + racePartId;
      hash_ = hash_ * 31 + runningPersonId;
      {
         // XOR of the high and low halves folds the 64-bit pattern into 32 bits, the same way
         // Double.hashCode does.
         final long temp_ = Double.doubleToLongBits(personTime);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      hash_ = hash_ * 31 + shootingErrors;
      hash_ = hash_ * 31 + shootingAdds;
      {
         final long temp_ = Double.doubleToLongBits(raceTime);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      return hash_;
   }
   
   @Override
   public String toString() {
      final StringBuilder buffer_ = new StringBuilder("RaceTables");
      buffer_.append("(");
      final String SEP_ = ", ";
      // Starting sep_ as empty keeps the first field free of a leading ", ".
      String sep_ = "";
      // no id is stored, it always prints as 0
      buffer_.append(sep_).append("id=").append(0);
      sep_ = SEP_;
      // Labels are snake_case, for example racePartId prints as race_part_id.
      buffer_.append(sep_).append("race_part_id=").append(racePartId);
      sep_ = SEP_;
      buffer_.append(sep_).append("running_person_id=").append(runningPersonId);
      sep_ = SEP_;
      buffer_.append(sep_).append("person_time=").append(personTime);
      sep_ = SEP_;
      buffer_.append(sep_).append("shooting_errors=").append(shootingErrors);
      sep_ = SEP_;
      buffer_.append(sep_).append("shooting_adds=").append(shootingAdds);
      sep_ = SEP_;
      buffer_.append(sep_).append("race_time=").append(raceTime);
      buffer_.append(")");
      return buffer_.toString();
   }
}
