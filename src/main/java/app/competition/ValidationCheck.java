/*
 * Decides whether a form may be submitted and returns a Boolean. It returns false at once when
 * disabled is true, or when text is empty and allowEmpty is false. Otherwise the answer depends on
 * the ordinal of type, which selects whether secondName or firstName must be non-empty.
 */
package app.competition;

import kotlin.jvm.functions.Function0;
import com.lannovo.biathlonheadcoach.data.enums.GameSaveMode;

public final class ValidationCheck implements Function0 {
    public final boolean disabled;
    public final String text;
    public final boolean allowEmpty;
    public final GameSaveMode type;
    public final String firstName;
    public final String secondName;

    public ValidationCheck(boolean disabled, String text, boolean allowEmpty, GameSaveMode type, String firstName, String secondName) {
        this.disabled = disabled;
        this.text = text;
        this.allowEmpty = allowEmpty;
        this.type = type;
        this.firstName = firstName;
        this.secondName = secondName;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z;
        // Any string read on the taken path must be non-null, because length() on null throws
        // NullPointerException.
        if (!this.disabled) {
            String str = this.text;
            // Example: empty text with allowEmpty true still reaches the mode check, and so does
            // text "a" with allowEmpty false. Only empty text with allowEmpty false stops here.
            if (str.length() > 0 || this.allowEmpty) {
                // This depends on GameMode declaration order: ordinal 0 needs a non-empty
                // secondName, ordinal 1 needs a non-empty firstName, ordinal 2 always passes, and
                // any later constant throws. Reordering the enum changes the result.
                int ordinal = this.type.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            z = true;
                        } else {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                    } else if (this.firstName.length() > 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                } else if (this.secondName.length() > 0) {
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            }
        }
        return Boolean.FALSE;
    }
}
