package auction

/** Why an auction has no result (yet). */
sealed class AuctionException(message: String) : Exception(message) {
    class MainNotLoaded(message: String) : AuctionException(message)
    class BiddingNotLoaded(message: String) : AuctionException(message)
    class LoadFailed(message: String) : AuctionException(message)
}
