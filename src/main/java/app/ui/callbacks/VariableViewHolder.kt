/*
 * Keeps one row's views and the mutator that kind-0 VariableAction calls.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.RecyclerView

class VariableViewHolder(
    val views: VariableRowViews,
    val mutator: Easing,
) : RecyclerView.ViewHolder(views)
