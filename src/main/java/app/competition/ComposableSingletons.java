/*
 * Holds fourteen static ComposableLambda instances, each built once in the class initializer from
 * an integer key, a shared DialogContent or DialogButtonContent singleton and false. Callers read
 * these final fields instead of creating a lambda per use. The class declares no other members.
 */
package app.competition;

import composables.ComposableLambda;

public abstract class ComposableSingletons {
   /**
    * Declared alphabetically, but the static block assigns them in numeric order from lambdaOne to
    * lambdaFourteen.
    */
   public static final ComposableLambda lambdaEight;
   public static final ComposableLambda lambdaEleven;
   public static final ComposableLambda lambdaFive;
   public static final ComposableLambda lambdaFour;
   public static final ComposableLambda lambdaFourteen;
   public static final ComposableLambda lambdaNine;
   public static final ComposableLambda lambdaOne;
   public static final ComposableLambda lambdaSeven;
   public static final ComposableLambda lambdaSix;
   public static final ComposableLambda lambdaTen;
   public static final ComposableLambda lambdaThirteen;
   public static final ComposableLambda lambdaThree;
   public static final ComposableLambda lambdaTwelve;
   public static final ComposableLambda lambdaTwo;

   static {
      // The local variables are reused as scratch holders. reservedContent later takes
      // SpareContent, restoreContent takes ResourceMessage and then DeleteMessage, and
      // messageContent takes the Second, Third and Fourth messages. Read each right-hand side, not
      // the variable name, to see which content a field gets.
      DialogContent messageContent = DialogContent.FirstMessage;
      lambdaOne = new ComposableLambda(1973213838, messageContent, false);
      DialogContent restoreContent = DialogContent.RestoreMessage;
      lambdaTwo = new ComposableLambda(-1551916547, restoreContent, false);
      DialogContent reservedContent = DialogContent.ReservedContent;
      lambdaThree = new ComposableLambda(-2113953008, reservedContent, false);
      // Three fields wrap close-button contents: lambdaFour, lambdaEight and lambdaTwelve take
      // closeTextButtonB, C and A in that order. The other eleven wrap DialogContent constants.
      DialogButtonContent buttonContent = DialogButtonContent.closeTextButtonB;
      lambdaFour = new ComposableLambda(728531121, buttonContent, false);
      DialogContent errorContent = DialogContent.ErrorFixedMessage;
      lambdaFive = new ComposableLambda(1674714764, errorContent, false);
      DialogContent cleanupContent = DialogContent.CleanupMessage;
      lambdaSix = new ComposableLambda(-1673085589, cleanupContent, false);
      reservedContent = DialogContent.SpareContent;
      lambdaSeven = new ComposableLambda(-1031083083, reservedContent, false);
      buttonContent = DialogButtonContent.closeTextButtonC;
      lambdaEight = new ComposableLambda(-297775756, buttonContent, false);
      restoreContent = DialogContent.ResourceMessage;
      lambdaNine = new ComposableLambda(-1463799111, restoreContent, false);
      messageContent = DialogContent.SecondMessage;
      lambdaTen = new ComposableLambda(-498236294, messageContent, false);
      messageContent = DialogContent.ThirdMessage;
      lambdaEleven = new ComposableLambda(-2064870375, messageContent, false);
      buttonContent = DialogButtonContent.closeTextButtonA;
      lambdaTwelve = new ComposableLambda(-1331563048, buttonContent, false);
      messageContent = DialogContent.FourthMessage;
      lambdaThirteen = new ComposableLambda(1797380893, messageContent, false);
      restoreContent = DialogContent.DeleteMessage;
      // Adding a holder needs a new final field plus exactly one assignment in this block, since a
      // blank static final field must be assigned here or the class fails to compile.
      lambdaFourteen = new ComposableLambda(-1532023586, restoreContent, false);
   }
}
