/*
 * Takes the DAO from the view model's repository and passes the DAO's open helper to
 * runInTransaction, together with a StatementCallable built from the DAO and 10, inside a
 * suspending body.
 */
package app.competition

import app.dao.DaoAccess
import app.dao.StatementCallable
import app.database.runInTransaction
import kotlinx.coroutines.CoroutineScope

class ObserveDataCoroutine(
    private val viewModel: TeamMembersViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val daoAccess: DaoAccess =
            viewModel.repository
                .dao
        val room = daoAccess.openHelper
        runInTransaction(
            room,
            StatementCallable(daoAccess, 10),
        )
    }
}
