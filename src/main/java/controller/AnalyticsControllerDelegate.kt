package controller

import bidding.FbBiddingControllerFactory
import bonanza.RateBonanzaController
import dao.DaoAdapter
import impressions.ImpressionsRepository
import latency.AdReceiveLatencyRepository
import max.SessionFactory

/** The ad analytics controller's parts: latency, impressions, bidding, the dao, the rate controller and the sessions. */
internal class AnalyticsControllerDelegate(
    private val latencyRepository: AdReceiveLatencyRepository,
    private val impressionsRepository: ImpressionsRepository,
    private val biddingControllerFactory: FbBiddingControllerFactory,
    private val dao: DaoAdapter,
    private val rateBonanzaController: RateBonanzaController,
    private val sessionFactory: SessionFactory
)
