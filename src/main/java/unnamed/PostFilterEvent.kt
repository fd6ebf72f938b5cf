package unnamed

/**
 * Posted by the advanced search whenever one of its filter choices changes; carries a copy of the
 * filters.
 */
class PostFilterEvent(val advanceSearchModel: AdvanceSearchViewModel)

typealias AdvanceSearchModelChangedEvent = PostFilterEvent
