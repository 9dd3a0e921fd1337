/*
 * A sealed browse item: its subclasses must sit in this package and module.
 */
package com.dalladex.model.item

/**
 * Subclasses must supply a description; no storage for it is declared here.
 */
sealed class TopicItem : BrowseItem() {
    abstract val description: String?
}
