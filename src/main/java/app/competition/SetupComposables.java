/*
 * Holds thirty-two static ComposableLambda singletons, each built once in the class initializer
 * from an integer key, a content object and false. The content objects are shared instances from
 * DialogContent, DialogButtonContent and SetupStepLabel, so composables reuse these lambdas
 * instead of creating new ones. The static block assigns fields in name order, composableA to
 * composableZ and then composableAa to composableAf.
 */
package app.competition;

import composables.ComposableLambda;

public abstract class SetupComposables {
   /**
    * None of these fields has an initializer, so declaration order has no effect; only the static
    * block decides when each is assigned.
    */
   public static final ComposableLambda composableAa;
   public static final ComposableLambda composableAb;
   public static final ComposableLambda composableAc;
   public static final ComposableLambda composableAd;
   public static final ComposableLambda composableAe;
   public static final ComposableLambda composableAf;
   public static final ComposableLambda composableA;
   public static final ComposableLambda composableB;
   public static final ComposableLambda composableC;
   public static final ComposableLambda composableD;
   public static final ComposableLambda composableE;
   public static final ComposableLambda composableF;
   public static final ComposableLambda composableG;
   public static final ComposableLambda composableH;
   public static final ComposableLambda composableI;
   public static final ComposableLambda composableJ;
   public static final ComposableLambda composableK;
   public static final ComposableLambda composableL;
   public static final ComposableLambda composableM;
   public static final ComposableLambda composableN;
   public static final ComposableLambda composableO;
   public static final ComposableLambda composableP;
   public static final ComposableLambda composableQ;
   public static final ComposableLambda composableR;
   public static final ComposableLambda composableS;
   public static final ComposableLambda composableT;
   public static final ComposableLambda composableU;
   public static final ComposableLambda composableV;
   public static final ComposableLambda composableW;
   public static final ComposableLambda composableX;
   public static final ComposableLambda composableY;
   public static final ComposableLambda composableZ;

   static {
      // Nineteen fields wrap DialogContent constants, from NewBaseDatabasesNotice in composableA
      // through DefaultContent in composableAf.
      DialogContent dialogContent = DialogContent.NewBaseDatabasesNotice;
      composableA = new ComposableLambda(-863251200, dialogContent, false);
      // Nine fields wrap DialogButtonContent values: composableB, E, G, K, O, P, U, Y and Ae. The
      // close-text buttons D, E, F and G go to composableO, U, Y and Ae respectively.
      DialogButtonContent buttonContent = DialogButtonContent.dataItemContent;
      composableB = new ComposableLambda(1023249395, buttonContent, false);
      // dialogContent, buttonContent and stepLabel are reassigned as scratch holders, and each
      // field takes the constant assigned on the line just before it.
      dialogContent = DialogContent.MemberFixPrompt;
      composableC = new ComposableLambda(735198233, dialogContent, false);
      // composableD, composableF, composableH and composableI wrap the SetupStepLabel singletons
      // with ids 0 to 3 in order. The first three show string resources, while the label behind
      // composableI draws the literal text "3. Set database name and save".
      SetupStepLabel stepLabel = SetupStepLabel.stepOneLabel;
      composableD = new ComposableLambda(1882642879, stepLabel, false);
      buttonContent = DialogButtonContent.localizedButtonText;
      composableE = new ComposableLambda(1938854697, buttonContent, false);
      stepLabel = SetupStepLabel.stepTwoLabel;
      composableF = new ComposableLambda(-1136210021, stepLabel, false);
      buttonContent = DialogButtonContent.uploadDataFileButton;
      composableG = new ComposableLambda(-1519707244, buttonContent, false);
      stepLabel = SetupStepLabel.stepThreeLabel;
      composableH = new ComposableLambda(765263606, stepLabel, false);
      stepLabel = SetupStepLabel.stepFourLabel;
      composableI = new ComposableLambda(-897106035, stepLabel, false);
      dialogContent = DialogContent.DatabaseNameLabel;
      composableJ = new ComposableLambda(1679009610, dialogContent, false);
      buttonContent = DialogButtonContent.saveDatabaseButton;
      composableK = new ComposableLambda(-1414253923, buttonContent, false);
      dialogContent = DialogContent.CompletedMessage;
      composableL = new ComposableLambda(-1898636526, dialogContent, false);
      dialogContent = DialogContent.RestoreGamePrompt;
      composableM = new ComposableLambda(1192889545, dialogContent, false);
      dialogContent = DialogContent.CustomDatabaseLabel;
      composableN = new ComposableLambda(1593374331, dialogContent, false);
      buttonContent = DialogButtonContent.closeTextButtonD;
      composableO = new ComposableLambda(-35007299, buttonContent, false);
      buttonContent = DialogButtonContent.generateCustomDbButton;
      composableP = new ComposableLambda(-1359632416, buttonContent, false);
      dialogContent = DialogContent.SelectVersionPrompt;
      composableQ = new ComposableLambda(96501065, dialogContent, false);
      dialogContent = DialogContent.GameNameInstruction;
      composableR = new ComposableLambda(1059982111, dialogContent, false);
      dialogContent = DialogContent.GameNameLabel;
      composableS = new ComposableLambda(872903454, dialogContent, false);
      dialogContent = DialogContent.SpareContentTwo;
      composableT = new ComposableLambda(-1669159110, dialogContent, false);
      buttonContent = DialogButtonContent.closeTextButtonE;
      composableU = new ComposableLambda(-1639570759, buttonContent, false);
      dialogContent = DialogContent.SeasonFinishedMessage;
      composableV = new ComposableLambda(1969686334, dialogContent, false);
      dialogContent = DialogContent.NoHealthItemsMessage;
      composableW = new ComposableLambda(1805655871, dialogContent, false);
      dialogContent = DialogContent.ResourceMessageTwo;
      composableX = new ComposableLambda(-2073397773, dialogContent, false);
      buttonContent = DialogButtonContent.closeTextButtonF;
      composableY = new ComposableLambda(-943125006, buttonContent, false);
      dialogContent = DialogContent.SpareContentThree;
      composableZ = new ComposableLambda(-156015625, dialogContent, false);
      dialogContent = DialogContent.VersionMessage;
      composableAa = new ComposableLambda(1397071736, dialogContent, false);
      dialogContent = DialogContent.VectorIcon;
      composableAb = new ComposableLambda(93988326, dialogContent, false);
      dialogContent = DialogContent.LowHealthNotice;
      composableAc = new ComposableLambda(726829658, dialogContent, false);
      dialogContent = DialogContent.RaceFixPrompt;
      composableAd = new ComposableLambda(-906095022, dialogContent, false);
      buttonContent = DialogButtonContent.closeTextButtonG;
      composableAe = new ComposableLambda(-2124295344, buttonContent, false);
      dialogContent = DialogContent.DefaultContent;
      // Adding a holder needs a new final field plus exactly one assignment here, since a static
      // final field left unassigned fails to compile.
      composableAf = new ComposableLambda(1180882201, dialogContent, false);
   }
}
