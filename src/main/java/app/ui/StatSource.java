/*
 * Returns one field of a stored PersonCupStatItem, chosen by id: the short country name for 0,
 * summed points for 1, and the name for any other id.
 */
package app.ui;

import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem;
import kotlin.jvm.functions.Function0;

public final class StatSource implements Function0 {
  public final int $id;
  public final PersonCupStatItem value;

  public StatSource(PersonCupStatItem value, int id) {
    this.$id = id;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    switch (this.$id) {
      // The item is dereferenced each time, so a null item throws NullPointerException on invoke.
      case 0:
        return this.value.getCountry_short_name();
      case 1:
        return this.value.getSum_points();
      default:
        return this.value.getName();
    }
  }
}
