/*
 * Maps an index to key(items[index]); indices outside items throw.
 */
package com.lannovo.biathlonheadcoach.ui.race

class ActorBoxItemsKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {

    override fun invoke(index: Int) = key.invoke(items[index])
}
