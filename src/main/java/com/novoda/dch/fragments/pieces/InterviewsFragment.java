/*
 * Lists interview pieces and plays the selected one when the user is allowed to. The interview
 * pieces are loaded off the main thread and streamed into a PieceListAdapter through the inner
 * PiecesSubscriber, which appends each one as it arrives. The adapter also gets the favorite ids
 * from user preferences, though only interviews are queried. A selection that passes the
 * free-or-ticket check loads its concert details and opens the interview player with the adapter's
 * current pieces; otherwise the ticket dialog appears, and the subscription and adapter
 * registration are released in onDestroyView.
 */
package com.novoda.dch.fragments.pieces;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.ConcertManager;
import com.novoda.dch.db.PieceManager;
import com.novoda.dch.dialogs.TicketDialog;
import com.novoda.dch.fragments.BaseFragment;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.caster.Views;

import rx.SingleSubscriber;
import rx.Subscriber;

public class InterviewsFragment extends BaseFragment {

    private PieceListAdapter piecesAdapter;
    private PiecesSubscriber subscriber;
    private ConcertManager concertManager;
    private PieceManager pieceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pieceManager = getApp().getPieceManager();
        concertManager = getApp().getConcertManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_interviews, container, false);

        ListView piecesList = Views.findById(rootView, R.id.interview_pieces_list);

        PieceListAdapter.SelectPieceListener selectPieceListener = new PieceListAdapter.SelectPieceListener() {
            @Override
            public void onPieceSelected(final ConcertPiece piece) {
                Log.d("Piece selected: " + piece);
                // Decided before any query: without free playback or a valid ticket the dialog
                // opens and no concert is loaded.
                if (playbackAllowed(piece)) {
                    runAsyncIO(
                            concertManager.getConcertDetails(piece.getConcertId()),
                            new SingleSubscriber<ConcertDetailItem>() {
                                @Override
                                public void onSuccess(ConcertDetailItem concertDetailItem) {
                                    // The list handed over holds only the pieces that have arrived
                                    // by now, which can be fewer than the full query returns.
                                    navigate().toInterviewPiece(concertDetailItem, piece, piecesAdapter.getPieces());
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // Logged and reported only; the user sees no message.
                                    Log.e(throwable, "Failed to play interview");
                                    DCHApplication.reportNonFatalProblemToCrashlytics(throwable);
                                }
                            }
                    );
                } else {
                    showTicketDialog();
                }
            }
        };
        piecesAdapter = new PieceListAdapter(PieceListAdapter.PieceListType.INTERVIEWS,
                inflater,
                getBaseActivity(),
                selectPieceListener,
                getApp().getUserPreferences().getFavorites());
        piecesList.setAdapter(piecesAdapter);

        // Held in a field so the load can be cancelled when the view goes away.
        subscriber = new PiecesSubscriber(piecesAdapter);

        // Unlike the favorites screen, no id set limits this query; every interview piece the
        // manager returns is added.
        runAsyncIO(pieceManager.getInterviewPieces(), subscriber);
        return rootView;
    }

    private boolean playbackAllowed(ConcertPiece piece) {
        return piece.isFreePlayback()
                || getApp().getSession().isTicketValid();
    }

    private void showTicketDialog() {
        FragmentManager fm = getFragmentManager();
        TicketDialog ticketDialog = new TicketDialog();
        ticketDialog.show(fm, "TicketDialog");
    }

    @Override
    public void onDestroyView() {
        // Runs before the adapter is unregistered so no late piece reaches it; both fields exist
        // only after onCreateView.
        subscriber.unsubscribe();
        piecesAdapter.unregister();
        super.onDestroyView();
    }

    private final class PiecesSubscriber extends Subscriber<ConcertPiece> {
        private final PieceListAdapter adapter;

        private PiecesSubscriber(PieceListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // The stream stops here, and whatever was added so far remains shown.
            Log.e(e, "while loading data");
            DCHApplication.reportNonFatalProblemToCrashlytics(e);
        }

        @Override
        public void onNext(ConcertPiece piece) {
            // Each piece is appended in arrival order, so the list grows while loading continues.
            adapter.addPiece(piece);
        }
    }
}
