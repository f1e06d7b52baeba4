/*
 * Tells Hilt how to build the app's Room database and its DAO, each as a single instance for the
 * life of the application. provideDatabase builds the database from the application context, the
 * file name db_biathlon and a bundled asset. provideDao then receives that same instance from Hilt
 * and takes the DAO from it, so every injected BiathlonDao works on one database.
 */
package com.lannovo.biathlonheadcoach.data

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Taking the application context rather than an Activity keeps this singleton from holding a
     * screen that may be destroyed. build() returns without running the asset copy or the
     * migrations. Room does that work when the database is first opened.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): BiathlonDatabase {
        // The asset is copied only when no database file exists yet. Room then moves the copy
        // forward through the migration chain below. The chain must run unbroken from 3 to 64,
        // because a gap leaves no path and Room throws instead of recreating the database.
        return Room.databaseBuilder(
                context,
                BiathlonDatabase::class.java,
                "db_biathlon"
            ).addMigrations(
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_11_12,
                MIGRATION_12_13,
                MIGRATION_13_14,
                MIGRATION_14_15,
                MIGRATION_15_16,
                MIGRATION_16_17,
                MIGRATION_17_18,
                MIGRATION_18_19,
                MIGRATION_19_20,
                MIGRATION_20_21,
                MIGRATION_21_22,
                MIGRATION_22_23,
                MIGRATION_23_24,
                MIGRATION_24_25,
                MIGRATION_25_26,
                MIGRATION_26_27,
                MIGRATION_27_28,
                MIGRATION_28_29,
                MIGRATION_29_30,
                MIGRATION_30_31,
                MIGRATION_31_32,
                MIGRATION_32_33,
                MIGRATION_33_34,
                MIGRATION_34_35,
                MIGRATION_35_36,
                MIGRATION_36_37,
                MIGRATION_37_38,
                MIGRATION_38_39,
                MIGRATION_39_40,
                MIGRATION_40_41,
                MIGRATION_41_42,
                MIGRATION_42_43,
                MIGRATION_43_44,
                MIGRATION_44_45,
                MIGRATION_45_46,
                MIGRATION_46_47,
                MIGRATION_47_48,
                MIGRATION_48_49,
                MIGRATION_49_50,
                MIGRATION_50_51,
                MIGRATION_51_52,
                MIGRATION_52_53,
                MIGRATION_53_54,
                MIGRATION_54_55,
                MIGRATION_55_56,
                MIGRATION_56_57,
                MIGRATION_57_58,
                MIGRATION_58_59,
                MIGRATION_59_60,
                MIGRATION_60_61,
                MIGRATION_61_62,
                MIGRATION_62_63,
                MIGRATION_63_64
            )
            .createFromAsset("initdb-Version_24.07.06")
            .build()
    }

    @Provides
    @Singleton
    fun provideDao(database: BiathlonDatabase): BiathlonDao = database.biathlonDao()
}
