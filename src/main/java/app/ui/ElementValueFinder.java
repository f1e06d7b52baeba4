/*
 * Looks up one feature entry of a person-team record and returns either its current value or its
 * change, as chosen by the kind fixed at construction. Kinds pair up by feature: 0 and 1 read
 * SHOOTING_STAND, 2 and 3 STAMINA, 4 and 5 SPEED, and 6 and the default read SHOOTING_PRONE. The
 * even kind of each pair returns getValue and the odd one returns getValueChange. Each branch
 * scans the feature list in order and returns on the first match.
 */
package app.ui;

import com.lannovo.biathlonheadcoach.data.relations.PersonTeam;
import com.lannovo.biathlonheadcoach.data.entity.PersonFeature;
import com.lannovo.biathlonheadcoach.data.enums.Feature;

import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.NoSuchElementException;

public final class ElementValueFinder implements Function0 {
    public final PersonTeam source;
    /**
     * Values outside 0..6 fall to the default branch, so kind 7, 8 or -1 all return the
     * SHOOTING_PRONE change.
     */
    public final int kind;

    public ElementValueFinder(PersonTeam personTeam, int kind) {
        this.kind = kind;
        this.source = personTeam;
    }

    @Override
    public final Object invoke() {
        PersonTeam person = this.source;
        switch (this.kind) {
            case 0:
                // The feature list is cast without a check, so an element of another type fails
                // with ClassCastException when the loop reads it. If several entries share a
                // feature id, only the first in list order is used.
                for(PersonFeature personFeature : (List<PersonFeature>) person.getPerson_features()){
                    if(personFeature.getFeature_id() == Feature.SHOOTING_STAND){
                        return personFeature.getValue();
                    }
                }
                // Reaching this point means no entry matched, so the call throws instead of
                // returning a default. Callers must make sure the person carries the requested
                // feature, and the same holds for every branch below.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");

            case 1:
                for(PersonFeature personFeature : (List<PersonFeature>) person.getPerson_features()){
                    if(personFeature.getFeature_id() == Feature.SHOOTING_STAND){
                        return personFeature.getValueChange();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 2:
                for(PersonFeature personFeature : (List<PersonFeature>) person.getPerson_features()){
                    if(personFeature.getFeature_id() == Feature.STAMINA){
                        return personFeature.getValue();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");

            case 3:
                for(PersonFeature personFeature : (List<PersonFeature>) person.getPerson_features()){
                    if(personFeature.getFeature_id() == Feature.STAMINA){
                        return personFeature.getValueChange();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");

            case 4:
                for(PersonFeature personFeature : (List<PersonFeature>) person.getPerson_features()){
                    if(personFeature.getFeature_id() == Feature.SPEED){
                        return personFeature.getValue();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 5:
                for(PersonFeature personFeature : (List<PersonFeature>) person.getPerson_features()){
                    if(personFeature.getFeature_id() == Feature.SPEED){
                        return personFeature.getValueChange();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");

            case 6:
                for(PersonFeature personFeature : (List<PersonFeature>) person.getPerson_features()){
                    if(personFeature.getFeature_id() == Feature.SHOOTING_PRONE){
                        return personFeature.getValue();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            default:
                for(PersonFeature personFeature : (List<PersonFeature>) person.getPerson_features()){
                    if(personFeature.getFeature_id() == Feature.SHOOTING_PRONE){
                        return personFeature.getValueChange();
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
    }
}
