/*
 * Supplies either the DAO or the database itself from get, depending on index. Index 0 asks
 * holder.dataProvider for a BiathlonDatabase and returns its biathlonDao, while index 1 builds the
 * database named "db_biathlon" from the application context. Any other index throws
 * AssertionError, so instances must be created with 0 or 1.
 */
package app.inject

import com.lannovo.biathlonheadcoach.data.BiathlonDatabase
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dao.Migrations

class DatabaseProvider(@JvmField val holder: AppScopeComponent, @JvmField val index: Int) :
    G8.c_2<Any> {
    override fun get(): Any  {
        when (this.index) {
            0 -> {
                // The cast throws if dataProvider yields anything but a BiathlonDatabase.
                val database = this.holder.dataProvider.get() as BiathlonDatabase
                return database.biathlonDao()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }

            1 -> {
                // A null context, like a null DAO above, surfaces as a NullPointerException rather
                // than a null result.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(this.holder.module)
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                val helper = i9.C_2.s(context, "db_biathlon", BiathlonDatabase::class.java)
                // All 67 migrations are passed in ascending order, migration1 through migration67;
                // any migration left out of this list is not passed.
                helper.a(Migrations.migration1, Migrations.migration2, Migrations.migration3, Migrations.migration4,
                    Migrations.migration5, Migrations.migration6, Migrations.migration7, Migrations.migration8,
                    Migrations.migration9, Migrations.migration10, Migrations.migration11, Migrations.migration12,
                    Migrations.migration13, Migrations.migration14, Migrations.migration15, Migrations.migration16,
                    Migrations.migration17, Migrations.migration18, Migrations.migration19, Migrations.migration20,
                    Migrations.migration21, Migrations.migration22, Migrations.migration23, Migrations.migration24,
                    Migrations.migration25, Migrations.migration26, Migrations.migration27, Migrations.migration28,
                    Migrations.migration29, Migrations.migration30, Migrations.migration31, Migrations.migration32,
                    Migrations.migration33, Migrations.migration34, Migrations.migration35, Migrations.migration36,
                    Migrations.migration37, Migrations.migration38, Migrations.migration39, Migrations.migration40,
                    Migrations.migration41, Migrations.migration42, Migrations.migration43, Migrations.migration44,
                    Migrations.migration45, Migrations.migration46, Migrations.migration47, Migrations.migration48,
                    Migrations.migration49, Migrations.migration50, Migrations.migration51, Migrations.migration52,
                    Migrations.migration53, Migrations.migration54, Migrations.migration55, Migrations.migration56,
                    Migrations.migration57, Migrations.migration58, Migrations.migration59, Migrations.migration60,
                    Migrations.migration61, Migrations.migration62, Migrations.migration63, Migrations.migration64,
                    Migrations.migration65, Migrations.migration66, Migrations.migration67
                   )
                // r is set after the migrations and before b() is called, and the result of b() is
                // cast to BiathlonDatabase.
                helper.r = "initdb-Version_25.04.05-s25"
                return helper.b() as BiathlonDatabase
            }

            else -> throw AssertionError(this.index)
        }
    }
}
