/*
 * Returns the current value of one captured person feature each time it is invoked; the stored
 * kind does not change the result.
 */
package app.ui;

import com.lannovo.biathlonheadcoach.data.entity.PersonFeature;

import kotlin.jvm.functions.Function0;

public final class FieldGetter implements Function0 {
    public final PersonFeature source;
    public final int kind;

    public FieldGetter(PersonFeature source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        PersonFeature feature = this.source;

        return feature.getValue();
    }
}
