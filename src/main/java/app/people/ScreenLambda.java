/*
 * Carries every input of MedalsUtils.statisticsScreen so the call can be made later as composable
 * content. The constructor only stores its arguments. invoke casts its first argument to a
 * Composer and unboxes the second without using it. It then forwards all stored fields in
 * declaration order, followed by changed flags computed from 1. Nearly all inputs are Function0
 * providers, so they reach the screen unevaluated and nothing is computed here. The exceptions are
 * the visible flag, the source list and the two Callbacks.
 */
package app.people;

import N8.Unit;

import S.Composer;
import S.ComposerHelper;

import b9.Callback;
import b9.Function0;
import b9.Function2;

import ui.medals.MedalsUtils;

import java.util.List;

public final class ScreenLambda implements Function2 {
    /**
     * A plain boolean fixed when the lambda is built; a different value needs a new instance.
     */
    public final boolean visible;
    /**
     * A provider handed on uncalled, as is every Function0 field below.
     */
    public final Function0 bonusState;
    /**
     * The only list input, stored as given; the constructor makes no copy.
     */
    public final List source;
    public final Function0 slot;
    public final Function0 personalBest;
    public final Function0 bonusTitle;
    public final Function0 bonusCost;
    public final Function0 bonusEffect;
    public final Function0 bonusStatus;
    public final Function0 storyTitle;
    public final Function0 storyLocation;
    public final Function0 storyDate;
    public final Function0 raceLabel;
    public final Function0 storyContext;
    public final Function0 storyMode;
    public final Function0 storySkis;
    public final Function0 storyResult;
    public final Function0 icon;
    public final Function0 coinText;
    public final Function0 coinLargeIcon;
    /**
     * The first of the two Callback inputs among the Function0 providers. Its position between
     * coinLargeIcon and quickText must be kept in the call.
     */
    public final Callback footerCallback;
    public final Function0 quickText;
    public final Function0 quickPersonal;
    public final Function0 quickOption;
    public final Function0 quickState;
    public final Function0 quickTotal;
    public final Function0 quickTrend;
    public final Function0 coinRow;
    public final Function0 trainingItem;
    public final Function0 textSixRow;
    public final Function0 trainingRemaining;
    public final Function0 description;
    public final Function0 storySwapButton;
    public final Function0 spellsActive;
    public final Function0 spellsArchived;
    public final Function0 status;
    public final Function0 textFifthRow;
    public final Function0 textSecondRow;
    public final Function0 feed;
    public final Function0 title;
    public final Function0 sourceItem;
    public final Function0 environment;
    public final Function0 cardBackdrop;
    public final Function0 item;
    public final Function0 cardContent;
    public final Function0 leftIcon;
    public final Function0 rightIcon;
    public final Function0 headerAction;
    public final Function0 footerAction;
    public final Function0 menuAction;
    public final Function0 closeAction;
    /**
     * The second Callback input, passed between closeAction and personalState.
     */
    public final Callback modeKey;
    public final Function0 personalState;
    /**
     * The last provider; the call passes it immediately before the Composer.
     */
    public final Function0 target;

    /**
     * Stores each argument in the field of the same name, with no checks, so a null provider is
     * kept as is. Most parameters share the Function0 type, so the compiler cannot catch two
     * swapped providers. Keep the parameter order, the field assignments and the argument order in
     * invoke aligned.
     */
    public ScreenLambda(boolean visible, Function0 bonusState, List source, Function0 slot, Function0 personalBest, Function0 bonusTitle, Function0 bonusCost, Function0 bonusEffect, Function0 bonusStatus, Function0 storyTitle, Function0 storyLocation, Function0 storyDate, Function0 raceLabel, Function0 storyContext, Function0 storyMode, Function0 storySkis, Function0 storyResult, Function0 icon, Function0 coinText, Function0 coinLargeIcon, Callback footerCallback, Function0 quickText, Function0 quickPersonal, Function0 quickOption, Function0 quickState, Function0 quickTotal, Function0 quickTrend, Function0 coinRow, Function0 trainingItem, Function0 textSixRow, Function0 trainingRemaining, Function0 description, Function0 storySwapButton, Function0 spellsActive, Function0 spellsArchived, Function0 status, Function0 textFifthRow, Function0 textSecondRow, Function0 feed, Function0 title, Function0 sourceItem, Function0 environment, Function0 cardBackdrop, Function0 item, Function0 cardContent, Function0 leftIcon, Function0 rightIcon, Function0 headerAction, Function0 footerAction, Function0 menuAction, Function0 closeAction, Callback modeKey, Function0 personalState, Function0 target, int flags) {
        this.visible = visible;
        this.bonusState = bonusState;
        this.source = source;
        this.slot = slot;
        this.personalBest = personalBest;
        this.bonusTitle = bonusTitle;
        this.bonusCost = bonusCost;
        this.bonusEffect = bonusEffect;
        this.bonusStatus = bonusStatus;
        this.storyTitle = storyTitle;
        this.storyLocation = storyLocation;
        this.storyDate = storyDate;
        this.raceLabel = raceLabel;
        this.storyContext = storyContext;
        this.storyMode = storyMode;
        this.storySkis = storySkis;
        this.storyResult = storyResult;
        this.icon = icon;
        this.coinText = coinText;
        this.coinLargeIcon = coinLargeIcon;
        this.footerCallback = footerCallback;
        this.quickText = quickText;
        this.quickPersonal = quickPersonal;
        this.quickOption = quickOption;
        this.quickState = quickState;
        this.quickTotal = quickTotal;
        this.quickTrend = quickTrend;
        this.coinRow = coinRow;
        this.trainingItem = trainingItem;
        this.textSixRow = textSixRow;
        this.trainingRemaining = trainingRemaining;
        this.description = description;
        this.storySwapButton = storySwapButton;
        this.spellsActive = spellsActive;
        this.spellsArchived = spellsArchived;
        this.status = status;
        this.textFifthRow = textFifthRow;
        this.textSecondRow = textSecondRow;
        this.feed = feed;
        this.title = title;
        this.sourceItem = sourceItem;
        this.environment = environment;
        this.cardBackdrop = cardBackdrop;
        this.item = item;
        this.cardContent = cardContent;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.headerAction = headerAction;
        this.footerAction = footerAction;
        this.menuAction = menuAction;
        this.closeAction = closeAction;
        this.modeKey = modeKey;
        this.personalState = personalState;
        this.target = target;
    }

    /**
     * Runs on each composition of this content and evaluates none of the providers itself.
     */
    @Override // b9.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Arguments follow the field declaration order exactly, with the Composer and the flags
        // last. The flags come from a constant 1, not from any stored value, so every call passes
        // the same flags.
        MedalsUtils.statisticsScreen(this.visible, this.bonusState, this.source, this.slot, this.personalBest, this.bonusTitle, this.bonusCost, this.bonusEffect, this.bonusStatus, this.storyTitle, this.storyLocation, this.storyDate, this.raceLabel, this.storyContext, this.storyMode, this.storySkis, this.storyResult, this.icon, this.coinText, this.coinLargeIcon, this.footerCallback, this.quickText, this.quickPersonal, this.quickOption, this.quickState, this.quickTotal, this.quickTrend, this.coinRow, this.trainingItem, this.textSixRow, this.trainingRemaining, this.description, this.storySwapButton, this.spellsActive, this.spellsArchived, this.status, this.textFifthRow, this.textSecondRow, this.feed, this.title, this.sourceItem, this.environment, this.cardBackdrop, this.item, this.cardContent, this.leftIcon, this.rightIcon, this.headerAction, this.footerAction, this.menuAction, this.closeAction, this.modeKey, this.personalState, this.target, (Composer) obj, ComposerHelper.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
