/*
 * Describes one segment of a race as final fields: its race id, a PartType, an order number, a
 * start position, a length, a keyPoint flag and a stage. The class stores these values and does
 * not check or derive any of them, such as whether startPos plus length meets the next part.
 * equals and hashCode both cover all eight fields, so a RacePart can serve as a map key or set
 * member.
 */
package app.model;

import types.PartType;

public final class RacePart {
   
   public final int id;
   public final int raceId;
   /**
    * Must be non-null, because hashCode calls racePartType.hashCode().
    */
   public final PartType racePartType;
   public final int orderNum;
   public final double startPos;
   public final double length;
   public final boolean keyPoint;
   public final int stage;
   
   public RacePart(int id, int raceId, PartType racePartType, int orderNum,
         double startPos, double length, boolean keyPoint, int stage) {
      this.id = id;
      this.raceId = raceId;
      this.racePartType = racePartType;
      this.orderNum = orderNum;
      this.startPos = startPos;
      this.length = length;
      this.keyPoint = keyPoint;
      this.stage = stage;
   }
   
   public int getId() {
	   return this.id;
   }
   
   public double getLength() {
	   return this.length;
   }
   
   public PartType getRacePartType() {
	   return this.racePartType;
   }
   
   public int getStage() {
	   return this.stage;
   }
   
   public double getStartPos() {
	   return this.startPos;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof RacePart)) {
         return false;
      }
      final RacePart other = (RacePart)obj;
      if (this.id != other.id) {
         return false;
      }
      if (this.raceId != other.raceId) {
         return false;
      }
      // Compared by identity (!=), not by equals().
      if (this.racePartType != other.racePartType) {
         return false;
      }
      if (this.orderNum != other.orderNum) {
         return false;
      }
      // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, which keeps equals
      // consistent with the doubleToLongBits values hashed below.
      if (Double.compare(this.startPos, other.startPos) != 0) {
         return false;
      }
      if (Double.compare(this.length, other.length) != 0) {
         return false;
      }
      if (this.keyPoint != other.keyPoint) {
         return false;
      }
      if (this.stage != other.stage) {
         return false;
      }
      return true;
   }
   @Override
   public int hashCode() {
      int hash_ = 0;
      hash_ = hash_ * 31 + id;
      hash_ = hash_ * 31 + raceId;
      hash_ = hash_ * 31 + racePartType.hashCode();
      hash_ = hash_ * 31 + orderNum;
      {
         final long temp_ = Double.doubleToLongBits(startPos);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      {
         final long temp_ = Double.doubleToLongBits(length);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      // 1231 and 1237 are Boolean.hashCode's values for true and false.
      hash_ = hash_ * 31 + (keyPoint ? 1231 : 1237);
      hash_ = hash_ * 31 + stage;
      return hash_;
   }
   
   @Override
   public String toString() {
      // Produces text such as RacePart(id=1, race_id=2, race_part_type=..., ...) with snake_case
      // labels; the first field has no separator because sep_ starts empty.
      final StringBuilder buffer_ = new StringBuilder("RacePart");
      buffer_.append("(");
      final String SEP_ = ", ";
      String sep_ = "";
      buffer_.append(sep_).append("id=").append(id);
      sep_ = SEP_;
      buffer_.append(sep_).append("race_id=").append(raceId);
      sep_ = SEP_;
      buffer_.append(sep_).append("race_part_type=").append(racePartType);
      sep_ = SEP_;
      buffer_.append(sep_).append("order_num=").append(orderNum);
      sep_ = SEP_;
      buffer_.append(sep_).append("start_pos=").append(startPos);
      sep_ = SEP_;
      buffer_.append(sep_).append("length=").append(length);
      sep_ = SEP_;
      buffer_.append(sep_).append("key_point=").append(keyPoint);
      sep_ = SEP_;
      buffer_.append(sep_).append("stage=").append(stage);
      buffer_.append(")");
      return buffer_.toString();
   }
}
