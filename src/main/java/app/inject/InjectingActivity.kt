/*
 * Base activity that creates its component manager lazily, supplies a view model factory built
 * from the activity component, and ties a retained holder to the activity's lifetime. onCreate
 * fetches the holder through the view model provider and fills its c field, and onDestroy clears
 * it.
 */
package app.inject

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import binding.ArgsBinder
import c.m_2
import com.lannovo.biathlonheadcoach.MainActivity
import h.j_2

abstract class InjectingActivity : j_2(), F8.b_2 {
   @JvmField
   var viewModelHolder: I2.h_2? = null
   @Volatile
   @JvmField
   var componentManager: D8.b_2? = null
   @JvmField
   val lock = Any()
   @JvmField
   var injected = false

   init {
      // Because of this cast, any subclass must be a MainActivity, or construction throws
      // ClassCastException.
      this.addOnContextAvailableListener(ActivityContextListener(this as MainActivity, 1))
   }

   override fun a(): Any {
      return this.getComponentManager().a()
   }

   fun getComponentManager(): D8.b_2 {
      // This is double-checked locking: the volatile field plus the lock ensure that concurrent
      // callers create only one manager and see it fully built.
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = D8.b_2(this)
            }
         }
      }

      return this.componentManager!!
   }

   override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
      val defaultFactory = super.getDefaultViewModelProviderFactory()
      val component = N9.d_2.s(this, C8.a_2::class.java) as ActivityScopeComponent
      // The three names, each paired with true, form the key set handed to the factory together
      // with the default factory.
      val keyMap = f5.u_2.a(3, arrayOf<Any?>("j3.F2", true, "k3.U1", true, "l3.A", true), null)
      val keySet = G8.b_2(keyMap)
      return C8.g_2(
         keySet, defaultFactory, ArgsBinder(9, component.holder, component.wrapper)
      )
   }

   override fun onCreate(bundle: Bundle?) {
      super.onCreate(bundle)
      if (this.application is F8.b_2) {
         val retainedManager = this.getComponentManager().f as D8.b_2
         val owner = retainedManager.d
         val factoryOwner = retainedManager.f as m_2
         val factory = C8.d_2(factoryOwner, 1)
         val viewModelStore = owner.viewModelStore
         val creationExtras = owner.defaultViewModelCreationExtras
         val provider = A1.i(viewModelStore, factory, creationExtras)
         val viewModelClass = D8.d_2::class
         val canonicalName = viewModelClass.qualifiedName
         if (canonicalName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
         }

         // The key uses the same form as ViewModelProvider's default key for the class.
         val holder = (provider.y(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName") as D8.d_2).b
         this.viewModelHolder = holder
         // Only the first activity fills c, and onDestroy clears it so the retained holder does
         // not keep a destroyed activity's extras.
         if (holder.c == null) {
            holder.c = this.defaultViewModelCreationExtras
         }
      }
   }

   override fun onDestroy() {
      super.onDestroy()
      val holder = this.viewModelHolder
      if (holder != null) {
         holder.c = null
      }
   }
}
