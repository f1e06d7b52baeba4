/*
 * Makes AbstractCore instantiable, passing the Android Context to it unchanged.
 */
package com.fenmelio.appconsent.core.business

import android.content.Context

class Core(context: Context) : AbstractCore(context)
