package auction

import ad.Ad
import adloader.AdLoadResult
import adrequest.AdRequest
import bidding.BiddingConfig
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AdLogger
import app.scopes.AppScopes

/**
 * Класс для взаимодействия с самим аукционом
 */
internal class MediatorAuctionImpl<AdT : Ad, MediatorParams>(
    private val mainLoader: LazyValueFunction<AdT>,
    private val biddingLoader: LazyValueFunction<AdT>,
    private val biddingConfig: BiddingConfig,
    private val failure: AdLoadResult<AdT>
) {
    private var job: Job? = null
    val tag = "${this::class.java.simpleName}"
    private var result: AdLoadResult<AdT>? = null
    private val finished = AtomicBoolean(false)
    private val lock = Any()

    /**
     * Сравнение двух рекламы
     *
     * @param mainResult МАИН результат
     * @param biddingResult БИДДИНГ результат
     *
     * @return Более выгодный вариант
     */
    private fun compareCpm(
        mainResult: AdLoadResult.Ready<AdT>,
        biddingResult: AdLoadResult.Ready<AdT>
    ): AdLoadResult.Ready<AdT> {
        // Сравниваем ставки на основной рекламе и биддинге, используем более выгодную
        val main = mainResult.price()?.cpm ?: 0.0
        val bidding = biddingResult.price()?.cpm ?: 0.0
        AdLogger.logger.fine("$tag COMPARE CPM: MAIN: $main, BIDDING: $bidding")
        return if (bidding > main) {
            AdLogger.logger.fine("$tag BIDDING WON")
            mainResult.ad.destroy()
            biddingResult
        } else {
            AdLogger.logger.fine("$tag MAIN WON")
            biddingResult.ad.destroy()
            mainResult
        }
    }

    /**
     * Выбор результата аукциона: основной, биддинг или заглушка-неудача.
     *
     * @param mainResult Результат МАИН ноды
     * @param biddingResult Результат БИДДИНГ ноды
     *
     * @return Выбранный результат
     */
    internal fun selectResult(
        mainResult: AdLoadResult<AdT>,
        biddingResult: AdLoadResult<AdT>
    ): AdLoadResult<AdT> {
        synchronized(lock) {
            // Результат уже был сохранен ранее, отдаем его без повторного выбора
            result?.let { return it }
            val selected = if (mainResult is AdLoadResult.Ready) {
                // Если не включен / не БИДДИНГ или отключено ожидание БИДДИНГА
                if (!biddingConfig.isEnabled || !biddingConfig.isWaitBidding) {
                    AdLogger.logger.info("$tag BIDDING DISABLED OR WAIT_BIDDING = 0, USE MAIN")
                    mainResult
                } else {
                    // Включен БИДДИНГ, сравниваем поинты
                    AdLogger.logger.fine("$tag BIDDING ENABLED, WAIT...")
                    if (biddingResult is AdLoadResult.Ready) {
                        // Если Биддер успел отработать, сравниваем кпм, в противном случае используем
                        // только основную ноду
                        AdLogger.logger.fine("$tag START AUCTION")
                        compareCpm(mainResult, biddingResult)
                    } else {
                        AdLogger.logger.info("$tag BIDDING AD FAILED, RETURN MAIN")
                        mainResult
                    }
                }
            } else {
                // МАИН не готов: при включенном биддинге берем его результат, иначе неудачу
                if (biddingConfig.isEnabled) {
                    AdLogger.logger.info("$tag ENABLE USE BIDDING WITHOUT MAIN")
                    biddingResult
                } else {
                    AdLogger.logger.fine("$tag AUCTION FAILED RETURN FAILURE")
                    failure
                }
            }
            // Сохраняем любой выбор, чтобы повторный вызов не уничтожал проигравшего снова
            result = selected
            return selected
        }
    }

    /**
     * Интеррапт аукциона
     *
     * @param force Форсированный интеррапт, если true, прерываем без проверки готовности загрузчиков
     *
     * @return Результат работы аукциона
     */
    fun interrupt(force: Boolean): AuctionResult {
        val tag = this.tag
        if (finished.get()) {
            AdLogger.logger.info("$tag LOADING ALREADY FINISHED")
            return AuctionResult.AlreadyFinished
        }
        AdLogger.logger.info("$tag TRY TO INTERRUPT (FORCE = $force)")
        var result: AuctionResult = AuctionResult.Interrupted
        // Без форсирования ждем, пока МАИН результат будет готов
        if (!force && !mainLoader.isReady) {
            AdLogger.logger.info("$tag INTERRUPTION SKIPPED BECAUSE MAIN AD IS NOT READY YET")
            result = AuctionResult.MainLoading()
        } // Если включено ожидание БИДДИНГА, проверяем его готовность
        else if (force || !(biddingConfig.isWaitBidding && !biddingLoader.isReady)) {
            // Останавливаем загрузку и выбираем результат из уже полученных значений
            job?.cancel(CancellationException("Interrupt"))
            val selected = selectResult(
                mainLoader.load(force),
                biddingLoader.load(force)
            )
            AdLogger.logger.info("$tag INTERRUPTED")
            if (selected is AdLoadResult.Ready) {
                result = AuctionResult.Success(selected)
            }
        } else {
            // Скипаем запрос на интеррапт, БИДДИНГ еще не вернул результат
            AdLogger.logger.info("$tag INTERRUPTION SKIPPED ACCORDING TO CONDITIONS (waitBidding == true && biddingLoader still has no result)")
            result = AuctionResult.BiddingLoading()
        }
        return result
    }

    /**
     * Основной метод загрузки аукциона
     *
     * @param params Параметры медиатора
     * @param adRequest Реквест рекламы
     */
    suspend fun start(
        params: MediatorParams,
        adRequest: AdRequest
    ): AdLoadResult<AdT> = suspendCancellableCoroutine { continuation ->
        val scope = AppScopes.defaultScope
            job = scope.launch {
                launch { mainLoader.load(params, adRequest) }
                launch { biddingLoader.load(params, adRequest) }
            }
            scope.launch {
                try {
                    ensureActive()
                    val mainResult = mainLoader.deferred.await()
                    AdLogger.logger.fine("$tag MAIN AD ${(if (mainResult !is AdLoadResult.Ready) "NOT READY" else "READY")}")
                    val biddingResult =
                        if (!biddingConfig.isEnabled || !biddingConfig.isWaitBidding) {
                            biddingLoader.load(false)
                        } else {
                            ensureActive()
                            biddingLoader.deferred.await()
                        }
                    AdLogger.logger.fine("$tag BIDDING AD ${(if (biddingResult !is AdLoadResult.Ready) "NOT READY" else "READY")}")
                    selectResult(mainResult, biddingResult)
                        .also {
                            finished.set(true)
                            continuation.resume(it)
                        }
                } catch (t: Exception) {
                    finished.set(true)
                    continuation.resumeWithException(t)
                }
            }.apply {
                continuation.invokeOnCancellation {
                    cancel()
                    runCatching { interrupt(true) }
                }
            }
    }
}
