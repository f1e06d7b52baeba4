package app.dao

// The database holder that app/dao's database file jobs (CopyDatabaseCoroutine,
// BackupDatabaseCoroutine) take: the repository, which holds the Room database, its WAL
// checkpoint (checkpointWal), the stream copy (copyStream) and the app restart (triggerRebirth).
typealias AppDatabase = com.lannovo.biathlonheadcoach.data.DatabaseRepository
