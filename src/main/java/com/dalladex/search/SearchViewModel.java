/*
 * Keeps the most recent search term and its JSON response as two state flows, both null until the
 * first response arrives. Observers get read-only views of them. onSearchResponse is the only
 * writer, and it sets the term first and then the response.
 */
package com.dalladex.search;

import javax.inject.Inject;

import org.json.JSONObject;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.ViewModel;

public final class SearchViewModel extends ViewModel {
   private MutableStateFlow _lastSearchTerm = StateFlowKt.MutableStateFlow((Object)null);
   private MutableStateFlow _lastSearchResponse = StateFlowKt.MutableStateFlow((Object)null);
   private final StateFlow lastSearchTerm;
   private final StateFlow lastSearchResponse;
   public static final int $stable = 8;

   @Inject
   public SearchViewModel() {
      // These wrap the mutable flows, so collectors see every update but cannot write one
      // themselves.
      this.lastSearchTerm = FlowKt.asStateFlow(this._lastSearchTerm);
      this.lastSearchResponse = FlowKt.asStateFlow(this._lastSearchResponse);
   }

   public final StateFlow getLastSearchTerm() {
      return this.lastSearchTerm;
   }

   public final StateFlow getLastSearchResponse() {
      return this.lastSearchResponse;
   }

   /**
    * The two flows are updated one after the other, not together, so a collector may briefly see
    * the new term still paired with the previous response.
    */
   public final void onSearchResponse(String searchTerm, JSONObject response) {
      // each value is replaced atomically, retrying while another writer changed it in between
      MutableStateFlow termFlow = this._lastSearchTerm;

      while(true) {
         Object currentTerm = termFlow.getValue();
         if (termFlow.compareAndSet(currentTerm, searchTerm)) {
            MutableStateFlow responseFlow = this._lastSearchResponse;

            while(true) {
               Object currentResponse = responseFlow.getValue();
               if (responseFlow.compareAndSet(currentResponse, response)) {
                  return;
               }
            }
         }
      }
   }
}
