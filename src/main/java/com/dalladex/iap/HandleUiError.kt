package com.dalladex.iap

/**
 * Handles [iapUi] if it is an [IapUiData.IapUiDataError]. Some errors pop the back stack,
 * the others reload the offerings.
 */
internal suspend fun IapFragment.handleUiError(iapUi: IapUiData) {
    // The cast throws ClassCastException for any non-error IapUiData, so callers must check the
    // type first. Because the when covers every IapUiError, adding a value forces a choice here.
    // NONE also reloads.
    when ((iapUi as IapUiData.IapUiDataError).error) {
        // these errors go back to the previous screen
        IapUiError.NOT_INITIALISED,
        IapUiError.PURCHASE_NOT_ALLOWED,
        IapUiError.NO_OFFERINGS_FOUND,
        IapUiError.UNSPECIFIED ->
            requireActivity().onBackPressedDispatcher.onBackPressed()

        // these errors reload the offerings
        IapUiError.LOADING_OFFERINGS_FAILED,
        IapUiError.PURCHASE_FAILED,
        IapUiError.PLAN_SWITCH_FAILED,
        IapUiError.PURCHASE_VALIDATION_FAILED,
        IapUiError.PAYMENT_PENDING,
        IapUiError.NO_SUB_FOUND_FOR_RESTORE,
        IapUiError.SUB_RESTORE_FAILED,
        IapUiError.NONE -> viewModel.loadOfferings()
    }
}
