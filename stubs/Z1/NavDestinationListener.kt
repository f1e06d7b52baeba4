// Stand-in for navigation-ui's action-bar destination listener (not served by Maven Central):
// sets the action bar's title from the destination's label, with an up arrow off the top level.
package Z1

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavDestinationListener(
    private val activity: AppCompatActivity,
    private val topLevelDestinationIds: Set<Int>
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val actionBar = activity.supportActionBar ?: return
        destination.label?.let { actionBar.title = it }
        actionBar.setDisplayHomeAsUpEnabled(destination.id !in topLevelDestinationIds)
    }
}
