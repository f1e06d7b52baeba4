/*
 * Restores the live database from a named backup copy, then restarts the app. It checks for the
 * backup under the app's db_biathlon database path. It then copies the backup's main, -wal and
 * -shm files over the live ones beside the open database's path, checkpoints the WAL through the
 * writable database, and calls triggerRebirth.
 */
package app.dao;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import com.lannovo.biathlonheadcoach.data.DatabaseRepository;
import kotlin.ResultKt;
import kotlin.io.FilesKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RestoreDatabaseFromBackupAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseRepository database;
    public final Context $context;
    public final String $newName;

    public RestoreDatabaseFromBackupAction(Context context, String newName, DatabaseRepository appDatabase, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$newName = newName;
        this.database = appDatabase;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestoreDatabaseFromBackupAction(this.$context, this.$newName, this.database, continuation);
    }

    /**
     * Runs the body at once on a fresh instance and returns Unit whatever invokeSuspend returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        RestoreDatabaseFromBackupAction restoreDatabaseFromBackupAction = (RestoreDatabaseFromBackupAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        restoreDatabaseFromBackupAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        String newName = this.$newName;
        // With newName b1, for example, the backup checked here is the db_biathlon path followed
        // by -b1; nothing happens if it is absent.
        if (new File(new StringBuilder(context.getDatabasePath("db_biathlon").getPath()).append("-").append(newName).toString()).exists()) {
            DatabaseRepository appDatabase = this.database;
            String path = appDatabase.getDatabase().getOpenHelper().getReadableDatabase().getPath();
            // A null path from the open helper skips the restore without any copy.
            if (path != null) {
                File file = new File(path);
                File file2 = new File(file.getPath() + "-wal");
                File file3 = new File(file.getPath() + "-shm");
                File file4 = new File(file.getPath() + "-" + newName);
                File file5 = new File(file4.getPath() + "-wal");
                File file6 = new File(file4.getPath() + "-shm");
                try {
                    // Overwrite is true, so the live files are replaced; copying uses an 8192-byte
                    // buffer.
                    FilesKt.copyTo(file4, file, true, 8192);
                    if (file5.exists()) {
                        FilesKt.copyTo(file5, file2, true, 8192);
                    } else {
                        // Without a backup WAL, the live WAL is deleted so its frames cannot be
                        // applied on top of the restored main file.
                        file2.delete();
                    }
                    // When the backup has no -shm file, the live one is left in place.
                    if (file6.exists()) {
                        FilesKt.copyTo(file6, file3, true, 8192);
                    }
                    appDatabase.checkpointWal(appDatabase.getDatabase().getOpenHelper().getWritableDatabase());
                    // The app restarts only once every copy has succeeded.
                    appDatabase.triggerRebirth(context);
                } catch (Exception e) {
                    // Kotlin declares no IOException to javac; only an IOException is handled.
                    if (!(e instanceof IOException)) throw e;
                    e.printStackTrace();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
