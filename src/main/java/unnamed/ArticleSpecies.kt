/*
 * Declares ArticleSpecies as an enum that lists no constants.
 */
package unnamed

enum class ArticleSpecies
