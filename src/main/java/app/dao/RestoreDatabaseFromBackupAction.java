package app.dao;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Overwrites the live database files with the backup named newName, then restarts the app.
 */
public final class RestoreDatabaseFromBackupAction extends SuspendLambda implements Function2 {
    public final AppDatabase database;
    public final Context $context;
    public final String $newName;

    public RestoreDatabaseFromBackupAction(Context context, String newName, AppDatabase appDatabase, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$newName = newName;
        this.database = appDatabase;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestoreDatabaseFromBackupAction(this.$context, this.$newName, this.database, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns Unit whatever invokeSuspend produced, so its result is never seen by the caller.
        RestoreDatabaseFromBackupAction restoreDatabaseFromBackupAction = (RestoreDatabaseFromBackupAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        restoreDatabaseFromBackupAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        w0.c_2.T(obj);
        Context context = this.$context;
        String newName = this.$newName;
        // Does nothing, not even a restart, unless the backup file under the db_biathlon path
        // exists.
        if (new File(com.mbridge.msdk.d.c_2.l(context.getDatabasePath("db_biathlon").getPath(), "-").append(newName).toString()).exists()) {
            AppDatabase appDatabase = this.database;
            String path = appDatabase.db.getOpenHelper().getReadableDatabase().getPath();
            // A null path skips both the copy and the restart.
            if (path != null) {
                File file = new File(path);
                File file2 = new File(com.mbridge.msdk.d.c_2.i(file.getPath(), "-wal"));
                File file3 = new File(com.mbridge.msdk.d.c_2.i(file.getPath(), "-shm"));
                File file4 = new File(com.mbridge.msdk.d.c_2.j(file.getPath(), "-", newName));
                File file5 = new File(com.mbridge.msdk.d.c_2.i(file4.getPath(), "-wal"));
                File file6 = new File(com.mbridge.msdk.d.c_2.i(file4.getPath(), "-shm"));
                try {
                    // The main file is copied first. The -wal and -shm copies run only when the
                    // backup has those files.
                    Z8.c_2.W(file4, file, 4);
                    if (file5.exists()) {
                        Z8.c_2.W(file5, file2, 4);
                    }
                    if (file6.exists()) {
                        Z8.c_2.W(file6, file3, 4);
                    }
                    // Runs on a writable handle opened after the files were replaced.
                    AppDatabase.access$checkpointWal(appDatabase, appDatabase.db.getOpenHelper().getWritableDatabase());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached whenever the path is non-null, whether or not the copy succeeded.
                AppDatabase.access$restartApp(context);
            }
        }
        return Unit.INSTANCE;
    }
}
