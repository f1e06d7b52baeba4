/*
 * Supplies either the stored list itself or formatted text built from its first element, depending
 * on the id.
 */
package app.competition;

import app.lambda.ComposeMeasure;
import app.lambda.ComposerHelper;
import collections.CollectionUtils;
import functions.Function0;
import java.util.List;

public final class ValueProvider implements Function0 {
   public final int $id$;
   public final List values;

   public ValueProvider(List values, int id) {
      this.$id$ = id;
      this.values = values;
   }

   public Object invoke() {
      Object result;
      switch(this.$id$) {
      case 0:
         // Returns the same list reference this object holds, not a copy.
         result = this.values;
         break;
      case 1:
         // The cast requires the first element to be a String. When firstOrNull yields null, an
         // empty string is formatted instead, so a list starting with "Alpha" formats "Alpha".
         String first = (String)CollectionUtils.firstOrNull(this.values);
         String text;
         if (first == null) {
            text = "";
         } else {
            text = first;
         }

         result = ComposerHelper.formatText(text, ComposeMeasure.DEFAULT);
         break;
      // Every id other than 0 and 1 repeats the id 1 formatting with ComposeMeasure.DEFAULT.
      default:
         first = (String)CollectionUtils.firstOrNull(this.values);
         if (first == null) {
            text = "";
         } else {
            text = first;
         }

         result = ComposerHelper.formatText(text, ComposeMeasure.DEFAULT);
      }

      return result;
   }
}
