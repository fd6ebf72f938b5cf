/*
 * A shared item-event handler lambda that ignores every event it receives.
 */
package com.belroto.meb.search.searchtag.presenter

import unnamed.ItemEvents.ItemEvent

val ItemClickListener = { event: ItemEvent ->
}
