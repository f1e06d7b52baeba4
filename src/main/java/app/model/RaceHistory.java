/*
 * Stores one person's result row for a race as final fields: time, shooting counts, cup and nation
 * cup points, medal, place, a relay flag and a version number. Nothing here computes or checks
 * these values; they are kept exactly as passed to the constructor. equals compares all twelve
 * fields, and hashCode combines the same twelve in the same order. Two rows therefore differ
 * whenever any single field differs, version included.
 */
package app.model;

public final class RaceHistory {
   
   public final int id;
   public final int raceId;   
   public final int personId;
   public final double personTime;
   public final int shootingErrors;
   public final int shootingAdds;
   public final int cupPoints;
   public final int medal;
   public final int nationCupPoints;
   public final int place;
   public final boolean isRelay;
   /**
    * Part of equality and hashing, so two rows that differ only in version are not equal.
    */
   public final int version;
   
   public RaceHistory(int id, int raceId, int personId, double personTime,
         int shootingErrors, int shootingAdds, int cupPoints, int medal, int nationCupPoints, int place, boolean isRelay,
         int version) {
      this.id = id;
      this.raceId = raceId;
      this.personId = personId;
      this.personTime = personTime;
      this.shootingErrors = shootingErrors;
      this.shootingAdds = shootingAdds;
      this.cupPoints = cupPoints;
      this.medal = medal;
      this.nationCupPoints = nationCupPoints;
      this.place = place;
      this.isRelay = isRelay;
      this.version = version;
   }
   
   public int getPersonId() {
	   return this.personId;
   }
   
   public double getPersonTime() {
	   return this.personTime;
   }   
   
   public int getPlace() {
	   return this.place;
   }
   
   public int getShootingAdds() {
	   return this.shootingAdds;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof RaceHistory)) {
         return false;
      }
      final RaceHistory other = (RaceHistory)obj;
      if (this.id != other.id) {
         return false;
      }
      if (this.raceId != other.raceId) {
         return false;
      }
      if (this.personId != other.personId) {
         return false;
      }
      // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
      // matching doubleToLongBits in hashCode.
      if (Double.compare(this.personTime, other.personTime) != 0) {
         return false;
      }
      if (this.shootingErrors != other.shootingErrors) {
         return false;
      }
      if (this.shootingAdds != other.shootingAdds) {
         return false;
      }
      if (this.cupPoints != other.cupPoints) {
         return false;
      }
      if (this.medal != other.medal) {
         return false;
      }
      if (this.nationCupPoints != other.nationCupPoints) {
         return false;
      }
      if (this.place != other.place) {
         return false;
      }
      if (this.isRelay != other.isRelay) {
         return false;
      }
      if (this.version != other.version) {
         return false;
      }
      return true;
   }
   @Override
   public int hashCode() {
      // Each step multiplies the running hash by 31 and adds the next field; int overflow wraps
      // silently, which is harmless for hashing.
      int hash_ = 0;
      hash_ = hash_ * 31 + id;
      hash_ = hash_ * 31 + raceId;
      hash_ = hash_ * 31 + personId;
      {
         // The XOR of the high and low 32 bits folds the double's 64-bit pattern into an int,
         // giving the same value as Double.hashCode.
         final long temp_ = Double.doubleToLongBits(personTime);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      hash_ = hash_ * 31 + shootingErrors;
      hash_ = hash_ * 31 + shootingAdds;
      hash_ = hash_ * 31 + cupPoints;
      hash_ = hash_ * 31 + medal;
      hash_ = hash_ * 31 + nationCupPoints;
      hash_ = hash_ * 31 + place;
      // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
      hash_ = hash_ * 31 + (isRelay ? 1231 : 1237);
      hash_ = hash_ * 31 + version;
      return hash_;
   }
   
   @Override
   public String toString() {
      final StringBuilder buffer_ = new StringBuilder("RaceHistory");
      buffer_.append("(");
      final String SEP_ = ", ";
      // An empty first separator keeps a ", " out of the front of the list; SEP_ is used from the
      // second field on.
      String sep_ = "";
      buffer_.append(sep_).append("id=").append(id);
      sep_ = SEP_;
      buffer_.append(sep_).append("race_id=").append(raceId);
      sep_ = SEP_;
      buffer_.append(sep_).append("person_id=").append(personId);
      sep_ = SEP_;
      buffer_.append(sep_).append("person_time=").append(personTime);
      sep_ = SEP_;
      buffer_.append(sep_).append("shooting_errors=").append(shootingErrors);
      sep_ = SEP_;
      buffer_.append(sep_).append("shooting_adds=").append(shootingAdds);
      sep_ = SEP_;
      buffer_.append(sep_).append("cup_points=").append(cupPoints);
      sep_ = SEP_;
      buffer_.append(sep_).append("medal=").append(medal);
      sep_ = SEP_;
      buffer_.append(sep_).append("nation_cup_points=").append(nationCupPoints);
      sep_ = SEP_;
      buffer_.append(sep_).append("place=").append(place);
      sep_ = SEP_;
      // Labels are snake_case and do not match the Java field names, so output cannot be read back
      // by field name.
      buffer_.append(sep_).append("is_relay=").append(isRelay);
      sep_ = SEP_;
      buffer_.append(sep_).append("version=").append(version);
      buffer_.append(")");
      return buffer_.toString();
   }
}
