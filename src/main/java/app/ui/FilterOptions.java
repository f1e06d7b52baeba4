/*
 * Supplies a value chosen by the id given at construction and the stored enabled flag. Id 0 yields
 * a two-entry label list whose second entry depends on the flag. Id 1 yields one of two status
 * strings. Id 2 yields the flag itself as a Boolean, and every higher id yields its negation.
 */
package app.ui;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class FilterOptions implements Function0 {
  public final int $id;
  public final boolean enabled;

  public FilterOptions(boolean enabled, int id) {
    this.$id = id;
    this.enabled = enabled;
  }

  @Override
  public final Object invoke() {
    boolean enabled = this.enabled;
    // Any id not matched by cases 0 to 8, negative ones included, reaches the default, which
    // behaves like ids 3 to 8.
    switch (this.$id) {
      case 0:
        if (enabled) {
          // Both lists start with "All", so only the second entry changes with the flag.
          return ArraysKt.asList(new String[] {"All", "Olympics"});
        }
        return ArraysKt.asList(new String[] {"All", "World Championship"});
      case 1:
        if (enabled) {
          return "Retired";
        }
        return "In Reserve Team";
      case 2:
        return Boolean.valueOf(enabled);
      case 3:
        return Boolean.valueOf(!enabled);
      case 4:
        return Boolean.valueOf(!enabled);
      case 5:
        return Boolean.valueOf(!enabled);
      case 6:
        return Boolean.valueOf(!enabled);
      case 7:
        return Boolean.valueOf(!enabled);
      case 8:
        return Boolean.valueOf(!enabled);
      default:
        return Boolean.valueOf(!enabled);
    }
  }
}
