package com.lannovo.biathlonheadcoach

import A1.ViewModelLookup
import C8.ComponentEntryPoint
import C8.ComponentFactory
import C8.HiltViewModelFactory
import D8.ComponentManager
import D8.ComponentViewModel
import F8.GeneratedComponentManager
import G8.ViewModelMap
import N9.StandingsFinder
import R4.ArgsBinder
import app.inject.ActivityContextListener
import app.inject.AppComponent
import app.settings.TaggedHolder
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.util.Log
import f5.MapBuilder
import java.io.File
import java.io.FileOutputStream

/**
 * Activity that overwrites the app database with the bundled asset copy and then finishes without
 * showing any UI.
 */
class CustomActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    var viewModel: TaggedHolder? = null

    val componentLock = Any()
    @Volatile
    @JvmField
    var componentManager: ComponentManager? = null
    var injected = false

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 0))
    }

    override fun generatedComponent(): Any {
        return getComponentManager()!!.generatedComponent()
    }

    fun getComponentManager(): ComponentManager? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager =
                        ComponentManager(this)
                }
            }
        }
        return componentManager
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory()
        val objects = StandingsFinder.get(
            this,
            ComponentEntryPoint::class.java
        ) as AppComponent
        // The array holds six items, three key/value pairs, which matches the size of 3 passed to
        // MapBuilder.create.
        return HiltViewModelFactory(
            ViewModelMap(
                MapBuilder.create(
                    3,
                    arrayOf<Any?>(
                        "j3.F2",
                        true,
                        "k3.U1",
                        true,
                        "l3.A",
                        true
                    ),
                    null
                )
            )
            ,
            defaultViewModelProviderFactory,
            ArgsBinder(
                9,
                objects.scopeComponent,
                objects.activityComponent
            )
        )
    }

    fun inject(bundle: Bundle?) {
        super.onCreate(bundle)

        val x = application
        // When the application is not a GeneratedComponentManager, viewModel stays null and
        // onDestroy has nothing to clear.
        if (x !is GeneratedComponentManager<*>) {
            return
        }

        val cm = getComponentManager()!!.target as ComponentManager
        val owner1 = cm.Result
        val owner2 = cm.target as ComponentActivity
        val factory = ComponentFactory(owner2, 1)
        val storeOwner = ViewModelLookup(
            owner1.viewModelStore,
            factory,
            owner1.defaultViewModelCreationExtras
        )

        val modelClass = ComponentViewModel::class
        // The key matches the default key ViewModelProvider builds for this class, so the same
        // ComponentViewModel instance is returned each time. qualifiedName is null for local and
        // anonymous classes.
        viewModel = (storeOwner
                .get(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + (modelClass
                    .qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels"))) as ComponentViewModel)
            .holder

        val x2 = viewModel
            ?: return

        // The value is only filled on first creation, so a holder that survived recreation keeps
        // its value.
        if (x2.value == null) {
            val qq = defaultViewModelCreationExtras
            x2.value = qq
        }
        return
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        inject(savedInstanceState)

        val path = getDatabasePath("db_biathlon")

        val dbPath = path.absolutePath
        val f = File(dbPath)
        val wal = File("$dbPath-wal")
        val shm = File("$dbPath-shm")

        Log.e("BMII","Database path = ${f.absolutePath}")

        // The -wal and -shm files are removed too, so SQLite cannot replay a journal from the old
        // database onto the copied file. Missing files are ignored.
        f.delete()
        wal.delete()
        shm.delete()

        // Replace the database with the bundled initial copy
        val ins = assets.open("initdb-Version_25.04.05-s25")
        val os = FileOutputStream(dbPath)

        // read may return fewer than 1024 bytes, so only length bytes are written, and -1 marks
        // the end of the asset.
        val buffer = ByteArray(1024)
        while (true) {
            val length = ins.read(buffer)
            if (length == -1) {
                break
            }
            os.write(buffer, 0, length)
        }
        ins.close()
        os.close()

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (viewModel != null) {
            viewModel!!.value = null
        }
    }
}
