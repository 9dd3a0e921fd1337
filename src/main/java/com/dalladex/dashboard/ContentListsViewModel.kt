/*
 * Holds the dashboard's content lists and the horizontal scroll position of each list section for
 * the screen to observe. loadContentLists reads one list per requested type off the main thread
 * and publishes them in request order through a StateFlow. persistScrollPositionAt updates a
 * LiveData map keyed by section index.
 */
package com.dalladex.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.db.DCHContentReader
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

@HiltViewModel
class ContentListsViewModel @Inject constructor(
    private val dchContentReader: DCHContentReader,
) : ViewModel() {

    private val _contentLists = MutableStateFlow<List<DashboardContentList>>(emptyList())
    val contentLists = _contentLists.asStateFlow()

    /**
     * Starts as {0→0, …, 5→0}, one entry per section index.
     */
    val horizontalScrollPositions = MutableLiveData<MutableMap<Int, Int>?>(LIST_SECTION_INDICES.map { it to 0}.toMap().toMutableMap())

    fun loadContentLists(listTypes: List<DashboardContentListType>) {
        viewModelScope.launch {
            // Slot i receives the list for listTypes[i], so the results keep the requested order.
            val newContentLists = arrayOfNulls<DashboardContentList>(listTypes.size)
            // The lists are read one after another in the background
            val deferredLists = viewModelScope.async(Dispatchers.IO) {
                listTypes.forEachIndexed { index, listType ->
                    newContentLists[index] = dchContentReader.getContentList(listType).await()
                }
            }

            deferredLists.await()
            // Published only after every read has finished; for types [A, B] the value becomes
            // [listA, listB].
            _contentLists.value = newContentLists.filterNotNull()
        }
    }

    companion object {
        private const val NB_LIST_SECTIONS = 6
        val LIST_SECTION_INDICES = 0 until NB_LIST_SECTIONS
    }

    fun persistScrollPositionAt(sectionIndex: Int, toPos: Int) {
        // Writes into the same map and reassigns it so observers are notified. Does nothing while
        // the value is null, and an index outside 0..5 adds a new key.
        horizontalScrollPositions.value = horizontalScrollPositions.value?.apply { set(sectionIndex, toPos) }
    }
}
