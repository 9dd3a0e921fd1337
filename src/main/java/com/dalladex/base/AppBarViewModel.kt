/*
 * Holds the top app bar's display state in one StateFlow that screens change through small setter
 * methods, while the UI reads it through the read-only view. Each setter copies the current value
 * with one or two fields changed, and leaves the rest as they were last set. Values therefore
 * carry over from screen to screen until some caller changes them.
 */
package com.dalladex.base

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import com.dalladex.compose.DchColor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AppBarViewModel @Inject constructor() : ViewModel() {
    enum class UpNavigationIcon {
        BACK_ARROW, EXIT_CROSS, NONE
    }

    data class AppBarUiData(
        val title: String,
        val icon: UpNavigationIcon,
        val containerColor: Color,
        val saveAction: (() -> Unit)?,
        val onUpAction: (() -> Unit)?,
        val isSaveButtonDisabled: Boolean = false,
    )

    private val _appBarUiState = MutableStateFlow(
        AppBarUiData(
            title = "",
            icon = UpNavigationIcon.NONE,
            containerColor = DchColor.appBar,
            onUpAction = null,
            saveAction = null
        )
    )

    val appBarUiState: StateFlow<AppBarUiData> = _appBarUiState.asStateFlow()

    /**
     * update reapplies the copy if another setter changed the value at the same time, so
     * concurrent writes are not lost.
     */
    fun disableSaveButton() = _appBarUiState.update {
        it.copy(isSaveButtonDisabled = true)
    }

    fun enableSaveButton() = _appBarUiState.update {
        it.copy(isSaveButtonDisabled = false)
    }

    // Showing the save icon also re-enables the save button.
    fun setSaveIconVisible(onClickAction: () -> Unit) = _appBarUiState.update {
        it.copy(saveAction = onClickAction, isSaveButtonDisabled = false)
    }

    /**
     * isSaveButtonDisabled keeps its value here; setSaveIconVisible clears it when the icon is
     * shown again.
     */
    fun hideSaveIcon() = _appBarUiState.update {
        it.copy(saveAction = null)
    }

    fun setAppbarTitle(title: String) = _appBarUiState.update {
        it.copy(title = title)
    }

    fun setOnUpAction(upClickAction: (() -> Unit)?) {
        _appBarUiState.update {
            it.copy(onUpAction = upClickAction)
        }
    }

    fun setAppBarIcon(icon: UpNavigationIcon) {
        _appBarUiState.update {
            it.copy(icon = icon)
        }
    }

    fun setAppBarColor(color: Color) = _appBarUiState.update {
        it.copy(containerColor = color)
    }

    /**
     * Only title and icon are reset, so color, actions and the save button state remain from the
     * previous screen unless set again.
     */
    fun onTopLevelResumed(title: String) {
        _appBarUiState.update {
            it.copy(
                title = title,
                icon = UpNavigationIcon.NONE
            )
        }
    }

}
