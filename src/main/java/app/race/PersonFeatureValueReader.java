/*
 * Looks up one trait of a person by scanning the feature list in order and returning the value of
 * the first entry whose id equals the constant picked by kind. The seven branches share this shape
 * and differ only in that constant; each call reads the list afresh, and a list without the wanted
 * id ends in NoSuchElementException rather than a default value.
 */
package app.race;

import com.lannovo.biathlonheadcoach.data.relations.TablePersonFeatures;
import com.lannovo.biathlonheadcoach.data.enums.Feature;
import com.lannovo.biathlonheadcoach.data.entity.PersonFeature;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function0;

/**
 * Returns one feature value of the person, chosen by kind: 0 shooting stand, 1 stamina, 2 speed, 3
 * strength, 4 form, 5 mood, and any other value shooting prone.
 */
public final class PersonFeatureValueReader implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ TablePersonFeatures features;

    /**
     * The features come first in the parameter list and kind second, the reverse of the field
     * order, so callers pass features before kind.
     */
    public /* synthetic */ PersonFeatureValueReader(TablePersonFeatures tablePersonFeatures, int i) {
        this.kind = i;
        this.features = tablePersonFeatures;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Ids are compared with ==, by reference, and with duplicate ids the first entry
                // wins. Example: for the list STAMINA 70, SPEED 80 and kind 2, the first entry is
                // skipped and 80 is returned. A null list throws NullPointerException at the loop.
                for (PersonFeature personFeature : (List<PersonFeature>) this.features.getFeatures()) {
                    if (personFeature.getFeature_id() == Feature.SHOOTING_STAND) {
                        return personFeature.getValue();
                    }
                }
                // Reached only when no entry matched, including on an empty list; for kind 4 with
                // the list above, the loop ends here.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 1:
                for (PersonFeature personFeature : (List<PersonFeature>) this.features.getFeatures()) {
                    if (personFeature.getFeature_id() == Feature.STAMINA) {
                        return personFeature.getValue();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 2:
                for (PersonFeature personFeature : (List<PersonFeature>) this.features.getFeatures()) {
                    if (personFeature.getFeature_id() == Feature.SPEED) {
                        return personFeature.getValue();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 3:
                for (PersonFeature personFeature : (List<PersonFeature>) this.features.getFeatures()) {
                    if (personFeature.getFeature_id() == Feature.STRENGTH) {
                        return personFeature.getValue();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 4:
                for (PersonFeature personFeature : (List<PersonFeature>) this.features.getFeatures()) {
                    if (personFeature.getFeature_id() == Feature.FORM) {
                        return personFeature.getValue();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 5:
                for (PersonFeature personFeature : (List<PersonFeature>) this.features.getFeatures()) {
                    if (personFeature.getFeature_id() == Feature.MOOD) {
                        return personFeature.getValue();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            default:
                // Negative kinds land here too, since the default catches every value that has no
                // case.
                for (PersonFeature personFeature : (List<PersonFeature>) this.features.getFeatures()) {
                    if (personFeature.getFeature_id() == Feature.SHOOTING_PRONE) {
                        return personFeature.getValue();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
    }
}
