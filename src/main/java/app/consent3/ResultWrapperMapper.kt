/*
 * Wraps each consent response in a ResultWrapper, for use as a map function in Rx chains.
 */
package app.consent3

import util.rx.ResultWrapper
import vendorlist.ConsentResponse

internal object ResultWrapperMapper : (ConsentResponse) -> ResultWrapper<ConsentResponse> {

    override fun invoke(response: ConsentResponse): ResultWrapper<ConsentResponse> {
        return ResultWrapper(response)
    }

}
