// Stand-in for an R8 outline of androidx.compose.runtime under the invented name
// app.compose.ComposerGroups: restartGroup closes the current replace group, opens the next one
// under key and reads its remembered slot (the flag is the end call's, false for a group).
package app.compose;

import androidx.compose.runtime.Composer;

public final class ComposerGroups {
    private ComposerGroups() {
    }

    public static Object restartGroup(Composer composer, boolean node, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }
}
