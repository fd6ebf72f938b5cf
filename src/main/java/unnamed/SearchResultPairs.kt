package unnamed

class SearchResultPairs {

  constructor(results: List<Pair2<String, Boolean>>)

}
