/*
 * Holds fourteen composable lambdas as static constants built once at class initialization.
 * Callers such as ActionButtonsLambda read these fields, so every pass receives the same instance.
 * One field wraps CounterContent.INSTANCE and the other thirteen each wrap a different
 * StatisticsItemContent constant.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Every field is built once when the class initializes. Each wraps one shared content lambda in a
 * composable lambda with its own integer key and false; no key repeats within this class.
 */
public abstract class ComposeLambdaHolder {
    /**
     * appBarLambda is the only field built from CounterContent. Each other field's content is the
     * constant assigned to it in the static block.
     */
    public static final ComposableLambda appBarLambda;
    /**
     * Holds the StatisticsItemContent.CANCEL_LABEL content.
     */
    public static final ComposableLambda rowLambda;
    public static final ComposableLambda dialogLambda;
    /**
     * Holds the StatisticsItemContent.ACTIONS_PANEL content.
     */
    public static final ComposableLambda sheetLambda;
    public static final ComposableLambda listLambda;
    public static final ComposableLambda tabLambda;
    public static final ComposableLambda chipLambda;
    public static final ComposableLambda badgeLambda;
    public static final ComposableLambda sliderLambda;
    public static final ComposableLambda switchLambda;
    public static final ComposableLambda menuLambda;
    public static final ComposableLambda dividerLambda;
    public static final ComposableLambda tooltipLambda;
    /**
     * Holds CLOSE_LABEL content and is the label ActionButtonsLambda passes to P.t0_2.h in its
     * case 0.
     */
    public static final ComposableLambda footerLambda;

    static {
        // Fields are assigned in declaration order inside this block. The JVM runs the whole block
        // before any outside read of a field completes, so a caller never sees one of these fields
        // still null.
        CounterContent counterContent = CounterContent.INSTANCE;
        // Each call pairs a content object with a fixed integer key and false. Changing a key
        // changes the identity the Compose runtime uses for that lambda.
        appBarLambda = ComposableLambdaKt.composableLambdaInstance(-1480746469, false, counterContent);
        StatisticsItemContent cancelButtonItem = StatisticsItemContent.CANCEL_LABEL;
        rowLambda = ComposableLambdaKt.composableLambdaInstance(-1259225614, false, cancelButtonItem);
        StatisticsItemContent statisticsNoteItem = StatisticsItemContent.EMPTY_STATISTICS_NOTE;
        dialogLambda = ComposableLambdaKt.composableLambdaInstance(275790090, false, statisticsNoteItem);
        StatisticsItemContent selectionPanelItem = StatisticsItemContent.ACTIONS_PANEL;
        sheetLambda = ComposableLambdaKt.composableLambdaInstance(-108062931, false, selectionPanelItem);
        StatisticsItemContent noTeamMembersMessageItem = StatisticsItemContent.QUICK_RACE_NOTE;
        listLambda = ComposableLambdaKt.composableLambdaInstance(122656551, false, noTeamMembersMessageItem);
        StatisticsItemContent shootingProneItem = StatisticsItemContent.SHOOTING_PRONE_HEADER;
        tabLambda = ComposableLambdaKt.composableLambdaInstance(1729120138, false, shootingProneItem);
        StatisticsItemContent shootingStandItem = StatisticsItemContent.SHOOTING_STAND_HEADER;
        chipLambda = ComposableLambdaKt.composableLambdaInstance(281758003, false, shootingStandItem);
        StatisticsItemContent skiSpeedItem = StatisticsItemContent.SPEED_HEADER;
        badgeLambda = ComposableLambdaKt.composableLambdaInstance(-755252398, false, skiSpeedItem);
        StatisticsItemContent staminaItem = StatisticsItemContent.STAMINA_HEADER;
        sliderLambda = ComposableLambdaKt.composableLambdaInstance(-1792262799, false, staminaItem);
        StatisticsItemContent ageItem = StatisticsItemContent.AGE_HEADER;
        switchLambda = ComposableLambdaKt.composableLambdaInstance(1465694096, false, ageItem);
        StatisticsItemContent strengthItem = StatisticsItemContent.STRENGTH_HEADER;
        menuLambda = ComposableLambdaKt.composableLambdaInstance(428683695, false, strengthItem);
        StatisticsItemContent formItem = StatisticsItemContent.FORM_HEADER;
        dividerLambda = ComposableLambdaKt.composableLambdaInstance(-608326706, false, formItem);
        StatisticsItemContent moodItem = StatisticsItemContent.MOOD_HEADER;
        tooltipLambda = ComposableLambdaKt.composableLambdaInstance(-1645337107, false, moodItem);
        StatisticsItemContent closeButtonItem = StatisticsItemContent.CLOSE_LABEL;
        footerLambda = ComposableLambdaKt.composableLambdaInstance(1454491419, false, closeButtonItem);
    }

}
