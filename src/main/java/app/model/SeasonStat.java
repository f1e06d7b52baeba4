/*
 * Aggregates one person's figures over one season: the race count, average ski time, prone and
 * standing shot totals and successes, and two averages. Values are stored as passed and nothing is
 * computed here. copy keeps id, seasonId and personId and lets a bit mask choose, field by field,
 * whether to keep each statistic or take its new argument. equals and hashCode use all eleven
 * fields, so any change made through copy yields a record that is not equal to the source unless
 * every replaced value compares equal.
 */
package app.model;

public final class SeasonStat {

   public final int id;  
   public final int seasonId;
   public final int personId;
   public final int numRaces;
   public final double avgSkiTime;   
   public final int sumProne;
   public final int sumProneGood;
   public final int sumStand;
   public final int sumStandGood;
   /**
    * Stored as given; neither avgProne nor avgStand is derived here from sumProne, sumProneGood,
    * sumStand, sumStandGood or numRaces.
    */
   public final double avgProne;
   public final double avgStand;   
    
   public SeasonStat(int id, int seasonId, int personId, 
         int numRaces, double avgSkiTime, 
         int sumProne, int sumProneGood, 
         int sumStand, int sumStandGood, double avgProne, double avgStand) {
      super();
      this.id = id;
      this.seasonId = seasonId;
      this.personId = personId;
      this.numRaces = numRaces;
      this.avgSkiTime = avgSkiTime;
      this.sumProne = sumProne;
      this.sumProneGood = sumProneGood;
      this.sumStand = sumStand;
      this.sumStandGood = sumStandGood;
      this.avgProne = avgProne;
      this.avgStand = avgStand;      
   }
   
   // A set bit in flags keeps the original value of that field
   public static SeasonStat copy(SeasonStat seasonStat, int numRaces, 
         double avgSkiTime, int sumProne, int sumProneGood, int sumStand, 
         int sumStandGood, double avgProne, double avgStand, int flags) {
      // Bits map in constructor order: 8 numRaces, 0x10 avgSkiTime, 0x20 sumProne, 0x40
      // sumProneGood, 0x80 sumStand, 0x100 sumStandGood, 0x200 avgProne, 0x400 avgStand. A set bit
      // keeps the source field, and a clear bit takes the argument. Example: flags 0x18 keeps
      // numRaces and avgSkiTime and replaces the other six; flags 0x7F8 keeps all eight, so the
      // result equals seasonStat.
      return new SeasonStat(
            seasonStat.id,
            seasonStat.seasonId,
            seasonStat.personId,
            (flags & 8) == 0 ? numRaces : seasonStat.numRaces,
            (flags & 0x10) == 0 ? avgSkiTime : seasonStat.avgSkiTime,  
            (flags & 0x20) == 0 ? sumProne : seasonStat.sumProne, 
            (flags & 0x40) == 0 ? sumProneGood : seasonStat.sumProneGood, 
            (flags & 0x80) == 0 ? sumStand : seasonStat.sumStand, 
            (flags & 0x100) == 0 ? sumStandGood : seasonStat.sumStandGood, 
            (flags & 0x200) == 0 ? avgProne : seasonStat.avgProne, 
            (flags & 0x400) == 0 ? avgStand : seasonStat.avgStand); 
   }
   
   public int getNumRaces() {
	   return this.numRaces;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof SeasonStat)) {
         return false;
      }
      final SeasonStat other = (SeasonStat)obj;
      if (this.id != other.id) {
         return false;
      }
      if (this.seasonId != other.seasonId) {
         return false;
      }
      if (this.personId != other.personId) {
         return false;
      }
      if (this.numRaces != other.numRaces) {
         return false;
      }
      // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, matching the
      // doubleToLongBits values used in hashCode.
      if (Double.compare(this.avgSkiTime, other.avgSkiTime) != 0) {
         return false;
      }
      if (this.sumProne != other.sumProne) {
         return false;
      }
      if (this.sumProneGood != other.sumProneGood) {
         return false;
      }
      if (this.sumStand != other.sumStand) {
         return false;
      }
      if (this.sumStandGood != other.sumStandGood) {
         return false;
      }
      if (Double.compare(this.avgProne, other.avgProne) != 0) {
         return false;
      }
      if (Double.compare(this.avgStand, other.avgStand) != 0) {
         return false;
      }
      return true;
   }
   @Override
   public int hashCode() {
      // Multiply-by-31-and-add over all eleven fields in declaration order; int overflow simply
      // wraps.
      int hash_ = 0;
      hash_ = hash_ * 31 + id;
      hash_ = hash_ * 31 + seasonId;
      hash_ = hash_ * 31 + personId;
      hash_ = hash_ * 31 + numRaces;
      {
         final long temp_ = Double.doubleToLongBits(avgSkiTime);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      hash_ = hash_ * 31 + sumProne;
      hash_ = hash_ * 31 + sumProneGood;
      hash_ = hash_ * 31 + sumStand;
      hash_ = hash_ * 31 + sumStandGood;
      {
         final long temp_ = Double.doubleToLongBits(avgProne);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      {
         final long temp_ = Double.doubleToLongBits(avgStand);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      return hash_;
   }
   
   @Override
   public String toString() {
      final StringBuilder buffer_ = new StringBuilder("SeasonStat");
      buffer_.append("(");
      final String SEP_ = ", ";
      // An empty first separator means only fields after the first get a leading ", ".
      String sep_ = "";
      buffer_.append(sep_).append("id=").append(id);
      sep_ = SEP_;
      buffer_.append(sep_).append("season_id=").append(seasonId);
      sep_ = SEP_;
      buffer_.append(sep_).append("person_id=").append(personId);
      sep_ = SEP_;
      buffer_.append(sep_).append("num_races=").append(numRaces);
      sep_ = SEP_;
      buffer_.append(sep_).append("avg_ski_time=").append(avgSkiTime);
      sep_ = SEP_;
      buffer_.append(sep_).append("sum_prone=").append(sumProne);
      sep_ = SEP_;
      buffer_.append(sep_).append("sum_prone_good=").append(sumProneGood);
      sep_ = SEP_;
      buffer_.append(sep_).append("sum_stand=").append(sumStand);
      sep_ = SEP_;
      buffer_.append(sep_).append("sum_stand_good=").append(sumStandGood);
      sep_ = SEP_;
      buffer_.append(sep_).append("avg_prone=").append(avgProne);
      sep_ = SEP_;
      buffer_.append(sep_).append("avg_stand=").append(avgStand);
      buffer_.append(")");
      return buffer_.toString();
   }
}
