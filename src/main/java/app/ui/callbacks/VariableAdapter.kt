/*
 * Shows a list of LifecycleEvent items as editable rows, each with a label, a type and a value
 * field. Item changes are diffed by VariableDiffCallback. Every bind installs a kind-0
 * VariableAction, so that an edit reaches the adapter's shared mutator with the item's name and
 * group.
 */
package app.ui.callbacks

import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter

import strings.Joiner

class VariableAdapter(
    val variableMutator: Easing
) : ListAdapter<LifecycleEvent, VariableViewHolder>(VariableDiffCallback()) {

    /**
     * Every holder gets new row views and the same adapter-wide mutator.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariableViewHolder {
        val context = parent.context
        return VariableViewHolder(
            VariableRowViews(context),
            variableMutator
        )
    }

    override fun onBindViewHolder(holder: VariableViewHolder, position: Int) {
        val item = currentList[position]
        // When the group is non-empty, the label is group, '/' and name joined by Joiner.
        // Otherwise it is the name alone.
        holder.views.run {
            (nameView as TextView).text = if (item.group.length > 0) Joiner.join(item.group, '/', item.name) else item.name
            val type = item.type
            (typeView as TextView).text = type
            val input = valueInput as EditText
            input.setText(item.value)
            // Only the exact strings "number" and "integer" get numeric input. Every other type
            // string gets text input.
            input.inputType = if (type == "number" || type == "integer")
                InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
            // The callback is replaced on every bind, so a recycled holder reports edits for its
            // current item.
            onValueChanged = VariableAction(0, holder, item)
        }
    }
}
