/*
 * Deletes side files named after a given name, locating them from the path of the open database.
 * With isInitDb it removes one file in the database's directory, built from "initdb-" and the
 * name. Otherwise it removes three files built from the database path, "-", the name and the
 * suffixes "-wal" and "-shm".
 */
package app.dao;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteInitDbFilesAction extends SuspendLambda implements Function2 {
    public final AppDatabase database;
    public final String $newName;
    public final boolean $isInitDb;

    public DeleteInitDbFilesAction(AppDatabase appDatabase, boolean isInitDb, String newName, Continuation continuation) {
        super(2, continuation);
        this.database = appDatabase;
        this.$isInitDb = isInitDb;
        this.$newName = newName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteInitDbFilesAction(this.database, this.$isInitDb, this.$newName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteInitDbFilesAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        w0.c_2.T(obj);
        // Asking for the readable database opens it if it is not open yet. A null path ends the
        // action with null instead of Unit, and nothing is deleted.
        String path = this.database.db.getOpenHelper().getReadableDatabase().getPath();
        if (path == null) {
            return null;
        }
        boolean isInitDb = this.$isInitDb;
        String newName = this.$newName;
        if (isInitDb) {
            File parentFile = new File(path).getParentFile();
            // A path with no parent directory yields no file, so the delete is skipped.
            File initDbFile = parentFile != null ? Z8.c_2.a0(parentFile, "initdb-" + newName) : null;
            if (initDbFile != null && initDbFile.exists()) {
                initDbFile.delete();
            }
        } else {
            File file = new File(com.mbridge.msdk.d.c_2.j(path, "-", newName));
            File file2 = new File(com.mbridge.msdk.d.c_2.i(file.getPath(), "-wal"));
            File file3 = new File(com.mbridge.msdk.d.c_2.i(file.getPath(), "-shm"));
            // Each file is checked separately and the boolean from delete is ignored, so a file
            // that cannot be removed is left in place without any error.
            if (file.exists()) {
                file.delete();
            }
            if (file2.exists()) {
                file2.delete();
            }
            if (file3.exists()) {
                file3.delete();
            }
        }
        return Unit.INSTANCE;
    }
}
