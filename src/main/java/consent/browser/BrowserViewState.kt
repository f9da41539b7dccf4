/*
 * Models the browser screen as a set of states. Each state carries four flags that the fragment
 * maps onto the WebView, error panel and progress bar, and shouldLoad asks it to start a load. The
 * error states also carry the message and retry button settings through ErrorInfo.
 */
package consent.browser

sealed class BrowserViewState(
    val webVisible: Boolean,
    val errorVisible: Boolean,
    val progressVisible: Boolean,
    val shouldLoad: Boolean
) {
    class IdleState(
        webVisible: Boolean,
        errorVisible: Boolean,
        progressVisible: Boolean,
        shouldLoad: Boolean
    ) : BrowserViewState(
        webVisible = webVisible,
        errorVisible = errorVisible,
        progressVisible = progressVisible,
        shouldLoad = shouldLoad
    ) {
        companion object {
            /**
             * The page is shown and no load is pending; this state is set after a page finishes or
             * an external open succeeds.
             */
            val IDLE = IdleState(
                webVisible = true, errorVisible = false, progressVisible = false, shouldLoad = false
            )
        }
    }

    class LoadingState(
        webVisible: Boolean,
        errorVisible: Boolean,
        progressVisible: Boolean,
        shouldLoad: Boolean
    ) : BrowserViewState(
        webVisible = webVisible,
        errorVisible = errorVisible,
        progressVisible = progressVisible,
        shouldLoad = shouldLoad
    ) {
        companion object {
            /**
             * The starting state, which shows the progress bar and requests a load.
             */
            val LOADING = LoadingState(
                webVisible = false, errorVisible = false, progressVisible = true, shouldLoad = true
            )
        }
    }

    /**
     * Both error states implement this, so the fragment can read the message and retry settings
     * without knowing which state it holds.
     */
    sealed interface ErrorInfo {
        val message: String
        val isRetryEnabled: Boolean
        val isRetryVisible: Boolean
        val errorType: ErrorType
    }

    /**
     * Shows the error panel with retry enabled and no load pending. As a data class, two instances
     * with the same type and message are equal.
     */
    data class ErrorState(override val errorType: ErrorType, val errorMessage: String) :
        BrowserViewState(
            errorVisible = true,
            progressVisible = false,
            webVisible = false,
            shouldLoad = false
        ), ErrorInfo {
        override val message: String
            get() = errorMessage
        override val isRetryEnabled: Boolean
            get() = true
        override val isRetryVisible: Boolean
            get() = false

        override fun toString(): String = "Error(errorType=$errorType, errorMessage=$errorMessage)"
    }

    /**
     * Shows the same panel with retry disabled and its spinner visible, and sets shouldLoad so the
     * fragment runs the retry.
     */
    data class ErrorReloadingState(
        override val errorType: ErrorType,
        val errorMessage: String
    ) : BrowserViewState(
        errorVisible = true,
        progressVisible = false,
        webVisible = false,
        shouldLoad = true
    ), ErrorInfo {
        override val message: String
            get() = errorMessage
        override val isRetryEnabled: Boolean
            get() = false
        override val isRetryVisible: Boolean
            get() = true

        override fun toString(): String = "ErrorReloading(errorType=$errorType, errorMessage=$errorMessage)"
    }
}
