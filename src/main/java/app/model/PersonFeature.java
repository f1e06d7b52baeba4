/*
 * Holds one immutable record that ties a person id to a FeatureKey with a value, a valueChange and
 * a trainingAmount. Callers either build it through the constructor or derive a variant through
 * copy, which swaps only value and valueChange. Two instances are equal only when all six fields
 * match, and hashCode mixes the same six fields so the pair stays consistent for use as map keys
 * or set members.
 */
package app.model;

import types.FeatureKey;

public final class PersonFeature {
   
   public final int id;
   public final int personId;
   /**
    * Must be non-null for hashCode, which calls feature.hashCode(); equals and toString work with
    * null.
    */
   public final FeatureKey feature; 
   public final double value;   
   public final double valueChange;
   public final double trainingAmount;   
   
   public PersonFeature(int id, int personId, FeatureKey feature,
         double value, double valueChange, double trainingAmount) {
      this.id = id;
      this.personId = personId;
      this.feature = feature;
      this.value = value;
      this.valueChange = valueChange;
      this.trainingAmount = trainingAmount;
   }
   
   // A set bit in flags keeps the original value of that field
   public static PersonFeature copy(PersonFeature pf, double value,
         double valueChange, int flags) {
      // Only bit 8 and bit 0x10 are read, and any other bits are ignored; id, personId, feature
      // and trainingAmount always come from pf. Example: flags 8 keeps pf.value and takes the
      // valueChange argument, flags 0 takes both arguments, flags 0x18 returns a record equal to
      // pf.
      return new PersonFeature(
            pf.id,
            pf.personId,
            pf.feature,
            (flags & 8) == 0 ? value : pf.value,
            (flags & 0x10) == 0 ? valueChange : pf.valueChange,
            pf.trainingAmount
      );
   }
   
   public FeatureKey getFeature() {
	   return this.feature;
   }
   
   public double getValue() {
	   return this.value;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof PersonFeature)) {
         return false;
      }
      final PersonFeature other = (PersonFeature)obj;
      if (this.id != other.id) {
         return false;
      }
      if (this.personId != other.personId) {
         return false;
      }
      // Compared by identity (!=), not by equals().
      if (this.feature != other.feature) {
         return false;
      }
      // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
      // the bit patterns hashCode uses.
      if (Double.compare(this.value, other.value) != 0) {
         return false;
      }
      if (Double.compare(this.valueChange, other.valueChange) != 0) {
         return false;
      }
      if (Double.compare(this.trainingAmount, other.trainingAmount) != 0) {
         return false;
      }
      return true;
   }
   @Override
   public int hashCode() {
      int hash_ = 0;
      hash_ = hash_ * 31 + id;
      hash_ = hash_ * 31 + personId;
      hash_ = hash_ * 31 + feature.hashCode();
      {
         // XOR of the high and low 32 bits folds the 64-bit pattern into an int, the same result
         // Double.hashCode gives.
         final long temp_ = Double.doubleToLongBits(value);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      {
         final long temp_ = Double.doubleToLongBits(valueChange);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      {
         final long temp_ = Double.doubleToLongBits(trainingAmount);
         hash_ = hash_ * 31 + (int)(temp_ ^ (temp_ >>> 32));
      }
      return hash_;
   }
   
   @Override
   public String toString() {
      final StringBuilder buffer_ = new StringBuilder("PersonFeature");
      buffer_.append("(");
      final String SEP_ = ", ";
      // sep_ starts empty so the first field gets no leading ", "; each later field is preceded by
      // SEP_.
      String sep_ = "";
      buffer_.append(sep_).append("id=").append(id);
      sep_ = SEP_;
      buffer_.append(sep_).append("person_id=").append(personId);
      sep_ = SEP_;
      // Labels are snake_case and differ from the field names, so feature prints under feature_id.
      buffer_.append(sep_).append("feature_id=").append(feature);
      sep_ = SEP_;
      buffer_.append(sep_).append("value=").append(value);
      sep_ = SEP_;
      buffer_.append(sep_).append("valueChange=").append(valueChange);
      sep_ = SEP_;
      buffer_.append(sep_).append("training_amount=").append(trainingAmount);
      buffer_.append(")");
      return buffer_.toString();
   }
}
