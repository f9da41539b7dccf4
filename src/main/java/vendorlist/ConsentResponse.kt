package vendorlist

/** What the consent server answers to a consent request (the sync's answer: the regulation that applies, ...). */
class ConsentResponse(val answer: Map<String, Any>)
