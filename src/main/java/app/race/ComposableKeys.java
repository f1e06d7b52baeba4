/*
 * Fourteen static a0.d_2 values, each built once when the class is first used, from an integer
 * key, one composable lambda and false. Thirteen wrap DialogContentLambda constants and slot14
 * wraps the shared TitleText.INSTANCE, so every reader gets the same object per slot rather than a
 * new one.
 */
package app.race;

public abstract class ComposableKeys {
   /**
    * Slot names do not follow declaration order: slot10 to slot14 are declared between slot1 and
    * slot2, so find a slot by its name.
    */
   public static final a0.d_2 slot1 = new a0.d_2(-1402097136, DialogContentLambda.CARD_CONTENT, false);
   public static final a0.d_2 slot10 = new a0.d_2(-1633242884, DialogContentLambda.CLOSE_DIALOG_LABEL, false);
   public static final a0.d_2 slot11 = new a0.d_2(1857309147, DialogContentLambda.CLOSE_BUTTON, false);
   public static final a0.d_2 slot12 = new a0.d_2(621797015, DialogContentLambda.CONFIRM_BUTTON, false);
   public static final a0.d_2 slot13 = new a0.d_2(1215771451, DialogContentLambda.STICKY_HEADER_CONTENT, false);
   public static final a0.d_2 slot14 = new a0.d_2(489120527, TitleText.INSTANCE, false);
   public static final a0.d_2 slot2 = new a0.d_2(-778646443, DialogContentLambda.NEXT_BUTTON, false);
   public static final a0.d_2 slot3 = new a0.d_2(-1099808910, DialogContentLambda.NEXT_BUTTON_ALT, false);
   public static final a0.d_2 slot4 = new a0.d_2(-655871426, DialogContentLambda.CONFIRM_BUTTON_ALT, false);
   public static final a0.d_2 slot5 = new a0.d_2(2141028284, DialogContentLambda.CONFIRM_BUTTON_SECOND, false);
   public static final a0.d_2 slot6 = new a0.d_2(-2027390966, DialogContentLambda.COMPLETE_RACE_BUTTON, false);
   public static final a0.d_2 slot7 = new a0.d_2(-1540589101, DialogContentLambda.RACE_BUTTON, false);
   public static final a0.d_2 slot8 = new a0.d_2(-314389110, DialogContentLambda.STANDING_BUTTON, false);
   public static final a0.d_2 slot9 = new a0.d_2(1941114699, DialogContentLambda.TEAM_BUTTON, false);
}
