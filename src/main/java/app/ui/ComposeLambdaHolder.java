package app.ui;

/**
 * Every field is built once when the class initializes. Each wraps one shared content lambda in an
 * a0.d_2 with its own integer key and false; no key repeats within this class.
 */
public abstract class ComposeLambdaHolder {
    public static final a0.d_2 appBarLambda;
    public static final a0.d_2 rowLambda;
    public static final a0.d_2 dialogLambda;
    public static final a0.d_2 sheetLambda;
    public static final a0.d_2 listLambda;
    public static final a0.d_2 tabLambda;
    public static final a0.d_2 chipLambda;
    public static final a0.d_2 badgeLambda;
    public static final a0.d_2 sliderLambda;
    public static final a0.d_2 switchLambda;
    public static final a0.d_2 menuLambda;
    public static final a0.d_2 dividerLambda;
    public static final a0.d_2 tooltipLambda;
    public static final a0.d_2 footerLambda;

    static {
        // Only the right-hand side fixes what a field holds. appBarLambda wraps CounterContent and
        // the rest wrap StatisticsItemContent members; for example, footerLambda wraps
        // closeButton, which ActionButtonsLambda case 0 uses as its label.
        CounterContent counterContent = CounterContent.instance;
        appBarLambda = new a0.d_2(-1480746469, counterContent, false);
        StatisticsItemContent cancelButtonItem = StatisticsItemContent.cancelButton;
        rowLambda = new a0.d_2(-1259225614, cancelButtonItem, false);
        StatisticsItemContent statisticsNoteItem = StatisticsItemContent.statisticsNote;
        dialogLambda = new a0.d_2(275790090, statisticsNoteItem, false);
        StatisticsItemContent selectionPanelItem = StatisticsItemContent.selectionPanel;
        sheetLambda = new a0.d_2(-108062931, selectionPanelItem, false);
        StatisticsItemContent noTeamMembersMessageItem = StatisticsItemContent.noTeamMembersMessage;
        listLambda = new a0.d_2(122656551, noTeamMembersMessageItem, false);
        StatisticsItemContent shootingProneItem = StatisticsItemContent.shootingProneItem;
        tabLambda = new a0.d_2(1729120138, shootingProneItem, false);
        StatisticsItemContent shootingStandItem = StatisticsItemContent.shootingStandItem;
        chipLambda = new a0.d_2(281758003, shootingStandItem, false);
        StatisticsItemContent skiSpeedItem = StatisticsItemContent.skiSpeedItem;
        badgeLambda = new a0.d_2(-755252398, skiSpeedItem, false);
        StatisticsItemContent staminaItem = StatisticsItemContent.staminaItem;
        sliderLambda = new a0.d_2(-1792262799, staminaItem, false);
        StatisticsItemContent ageItem = StatisticsItemContent.ageItem;
        switchLambda = new a0.d_2(1465694096, ageItem, false);
        StatisticsItemContent strengthItem = StatisticsItemContent.strengthItem;
        menuLambda = new a0.d_2(428683695, strengthItem, false);
        StatisticsItemContent formItem = StatisticsItemContent.formItem;
        dividerLambda = new a0.d_2(-608326706, formItem, false);
        StatisticsItemContent moodItem = StatisticsItemContent.moodItem;
        tooltipLambda = new a0.d_2(-1645337107, moodItem, false);
        StatisticsItemContent closeButtonItem = StatisticsItemContent.closeButton;
        footerLambda = new a0.d_2(1454491419, closeButtonItem, false);
    }

}
