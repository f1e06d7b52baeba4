/*
 * Single-method callback that returns the summary text for a given preference.
 */
package app.attrs;

import androidx.preference.Preference;

public interface SummaryProvider {
    CharSequence provideSummary(Preference preference);
}
