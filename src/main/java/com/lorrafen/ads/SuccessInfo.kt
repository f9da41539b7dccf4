package com.lorrafen.ads

/** The win notice of a mediator result: the network that won and at what price. */
class SuccessInfo(val network: AdNetwork, val price: AdPrice)
