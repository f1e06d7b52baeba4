/*
 * Resumes runSimulation. invokeSuspend records the value it receives in result and sets the sign
 * bit of label. It then calls runSimulation again with nulls, zeros and this object as the last
 * argument.
 */
package app.dao;

import java.util.List;

public final class SimulationContinuation extends U8.c_2 {
    public BiathlonDao dao;
    public Object first;
    public Object second;
    public Object third;
    public List list;
    public double firstValue;
    public double secondValue;
    public double thirdValue;
    public double fourthValue;
    public double fifthValue;
    public int intValue;
    public Object result;
    public int label;

    public SimulationContinuation(S8.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BiathlonQueriesKt.runSimulation(null, null, null, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0, this);
    }
}
