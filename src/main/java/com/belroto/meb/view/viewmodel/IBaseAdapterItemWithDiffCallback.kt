/*
 * Adapter item that can compare itself with another for list diffing: identity first, then
 * contents.
 */
package com.belroto.meb.view.viewmodel

interface IBaseAdapterItemWithDiffCallback : IBaseAdapterItemViewModel {
    fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean
    fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean
}
