/*
 * Holds the saved state of a suspended CompetitionUseCases.updatePersonTeam call: its step label,
 * the DAO, a PersonTeam and a flag. On resume it stores the result, sets the top bit of label and
 * calls updatePersonTeam again with this object.
 */
package app.dao;

import app.data.PersonTeam;
import coroutines.Continuation;
import coroutinesimpl.ContinuationImpl;

public final class UpdatePersonTeamContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public BiathlonDao dao;

    public PersonTeam personTeam;

    public boolean flag;

    public UpdatePersonTeamContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CompetitionUseCases.updatePersonTeam(null, null, false, this);
    }
}
