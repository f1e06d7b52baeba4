/*
 * Maps an index to contentType(items[index]); indices outside items throw.
 */
package com.lannovo.biathlonheadcoach.ui.race

class ActorBoxItemsContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int) = contentType.invoke(items[index])
}
