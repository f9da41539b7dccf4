package auction

import ad.Ad
import adloader.AdLoadResult
import auction.AuctionException.BiddingNotLoaded
import auction.AuctionException.MainNotLoaded

/**
 * Возможный результат аукциона
 */
sealed interface AuctionResult {
    /**
     * Аукцион уже отработал, результата нет, но он уже был
     */
    object AlreadyFinished : AuctionResult

    /**
     * Нет результата, бидер еще не вернул результат
     * @property exception Исключение, объясняющее статус результата
     */
    data class BiddingLoading(val exception: Exception = BiddingNotLoaded("BIDDING is still loading")) : AuctionResult

    /**
     * Нет результата, основная нода аукциона еще не вернул результат
     * @property exception Исключение, объясняющее статус результата
     */
    data class MainLoading(val exception: Exception = MainNotLoaded("MAIN is still loading")) : AuctionResult

    /**
     * Аукцион принудительно закрыт и результатов нет
     */
    object Interrupted : AuctionResult

    /**
     * Аукцион завершен
     * @property result Успешный результата
     */
    data class Success<AdT : Ad>(val result: AdLoadResult.Ready<AdT>) : AuctionResult
}
