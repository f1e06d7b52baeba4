/*
 * A shared item-to-content-type function that returns null for every item.
 */
package com.lannovo.biathlonheadcoach.ui.race

object ActorBoxItemsNullContentType : (Any?) -> Any? by { null }
