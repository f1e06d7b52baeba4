/*
 * Builds ten a0.d_2 values once, when the class initializes, each from a fixed integer key, a
 * content lambda and false. The content comes from the eight PreviewLambda singletons and two
 * StatisticsItemContent constants. Field names do not follow their content's names, so check the
 * assignment below to see what each holds.
 */
package app.ui;

public abstract class PreviewCache {
    public static final a0.d_2 cardPreview;
    public static final a0.d_2 buttonPreview;
    public static final a0.d_2 chipPreview;
    public static final a0.d_2 textPreview;
    public static final a0.d_2 switchPreview;
    public static final a0.d_2 sliderPreview;
    public static final a0.d_2 checkboxPreview;
    public static final a0.d_2 radioPreview;
    public static final a0.d_2 fabPreview;
    public static final a0.d_2 dialogPreview;

    static {
        // The first eight fields, cardPreview through radioPreview, take PreviewLambda variants 0
        // to 7 in order, which touches PreviewLambda and builds its singletons first.
        PreviewLambda primaryPreview = PreviewLambda.primaryPreview;
        cardPreview = new a0.d_2(-649959109, primaryPreview, false);
        PreviewLambda secondaryPreview = PreviewLambda.secondaryPreview;
        buttonPreview = new a0.d_2(1344992612, secondaryPreview, false);
        PreviewLambda tertiaryPreview = PreviewLambda.tertiaryPreview;
        chipPreview = new a0.d_2(-1603987519, tertiaryPreview, false);
        PreviewLambda iconPreview = PreviewLambda.iconPreview;
        textPreview = new a0.d_2(1707986400, iconPreview, false);
        PreviewLambda errorPreview = PreviewLambda.errorPreview;
        switchPreview = new a0.d_2(724993023, errorPreview, false);
        PreviewLambda emptyPreview = PreviewLambda.emptyPreview;
        sliderPreview = new a0.d_2(-258000354, emptyPreview, false);
        PreviewLambda loadingPreview = PreviewLambda.loadingPreview;
        checkboxPreview = new a0.d_2(-1240993731, loadingPreview, false);
        PreviewLambda disabledPreview = PreviewLambda.disabledPreview;
        radioPreview = new a0.d_2(2070980188, disabledPreview, false);
        // The last two fields wrap StatisticsItemContent constants rather than PreviewLambda
        // variants.
        StatisticsItemContent nextButton = StatisticsItemContent.nextButton;
        fabPreview = new a0.d_2(401082465, nextButton, false);
        StatisticsItemContent closeDialogButton = StatisticsItemContent.closeDialogButton;
        dialogPreview = new a0.d_2(-970467000, closeDialogButton, false);
    }

}
