/*
 * Holds a BiathlonDao and four double slots for BiathlonQueriesKt.computeScore; invokeSuspend
 * records the value it receives, sets label's top bit and calls computeScore(null, this).
 */
package app.dao;

public final class ScoreContinuation extends U8.c_2 {
    public BiathlonDao L$0;
    public double D$0;
    public double D$1;
    public double D$2;
    public double D$3;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.computeScore(null, this);
    }

    public ScoreContinuation(S8.e_2 completion) {
        super(completion);
    }
}
