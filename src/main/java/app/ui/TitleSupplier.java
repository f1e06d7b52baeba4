package app.ui;

import functions.Function0;
import lang.MedalCounts;

public final class TitleSupplier implements Function0 {
    public final int kind;
    public final MedalCounts holder;

    public TitleSupplier(int i, MedalCounts medalCounts) {
        this.kind = i;
        this.holder = medalCounts;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // the holder's second element is itself a pair of strings
        switch (this.kind) {
            case 0:
                // Kind 0 reads the inner pair's second string; every other kind reads its first. A
                // second element that is not a MedalCounts fails the cast.
                return (String) ((MedalCounts) this.holder.second).second;
            default:
                return (String) ((MedalCounts) this.holder.second).first;
        }
    }
}
