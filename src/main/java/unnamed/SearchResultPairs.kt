/*
 * Declares a class whose only constructor takes a list of string and boolean pairs.
 */
package unnamed

class SearchResultPairs {

  constructor(results: List<Pair<String, Boolean>>)

}
