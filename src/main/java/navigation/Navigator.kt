package navigation

import base.BaseViewModel

/** The in-app browser's navigation: back only. */
interface Navigator : BaseViewModel.BackNavigator
