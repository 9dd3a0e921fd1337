/*
 * Lists downloaded pieces, shows how much disk space they use next to the free space, and starts
 * playback of a downloaded piece. A local broadcast receiver, registered in onCreate and removed
 * in onDestroy, refreshes the disk-space line whenever a "file_set_changed" broadcast arrives, and
 * onResume refreshes it too. Tapping play loads the piece's concert details off the main thread,
 * then opens the downloaded-piece player with the adapter's current list or shows the ticket
 * dialog. The indicator view is assigned only in onViewCreated, so every refresh checks it for
 * null first.
 */
package com.novoda.dch.fragments.offline;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.ConcertManager;
import com.novoda.dch.dialogs.TicketDialog;
import com.novoda.dch.fragments.BaseFragment;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.offline.DownloadDirectory;
import com.novoda.dch.offline.OfflinePieceMeta;
import com.novoda.dch.offline.OfflinePiecesAdapter;
import com.novoda.dch.offline.OfflinePiecesManager;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.caster.Views;

import rx.SingleSubscriber;

public class OfflineFragment extends BaseFragment {

    private TextView diskSpaceIndicator;
    private OfflinePiecesManager offlinePiecesManager;
    private ConcertManager concertManager;
    /**
     * Lives from onCreate to onDestroy, longer than the view, which is why the handler it calls
     * must tolerate a missing indicator.
     */
    private BroadcastReceiver broadcastReceiver;
    private OfflinePiecesAdapter piecesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offlinePiecesManager = getApp().getOfflinePiecesManager();
        concertManager = getApp().getConcertManager();

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateDiskSpaceIndicator();
            }
        };
        // Registered before any view exists, so a broadcast can arrive while diskSpaceIndicator is
        // still null; updateDiskSpaceIndicator then skips the update.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter("file_set_changed"));
    }

    private View.OnClickListener getArchiveButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate().toArchive();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_offline, container, false);

        ListView piecesList = Views.findById(rootView, R.id.offline_pieces_list);

        View emptyView = Views.findById(rootView, R.id.empty_offline_list);
        Views.findById(emptyView, R.id.go_to_archive_button).setOnClickListener(getArchiveButtonClickListener());
        // The list shows this view, with its button to the archive, whenever the adapter reports
        // no pieces.
        piecesList.setEmptyView(emptyView);

        piecesAdapter = new OfflinePiecesAdapter(getBaseActivity(),
                new OfflinePiecesAdapter.OnPlayClick() {
                    @Override
                    public void onPlay(final OfflinePieceMeta downloadedPieceMeta) {
                        runAsyncIO(
                                concertManager.getConcertDetails(downloadedPieceMeta.getConcertId()),
                                new SingleSubscriber<ConcertDetailItem>() {
                                    @Override
                                    public void onSuccess(ConcertDetailItem concertDetailItem) {
                                        // List.indexOf calls equals on the matcher with each
                                        // piece, so the matcher object decides which piece counts
                                        // as the one with this id.
                                        int indexInConcert = concertDetailItem.getPieces().indexOf(ConcertPiece.idMatcher(downloadedPieceMeta.getPieceId()));
                                        ConcertPiece piece = concertDetailItem.getPiece(indexInConcert);
                                        // The check uses the ConcertPiece found in the loaded
                                        // concert, so it has to wait for the details; a piece
                                        // marked free plays even without a valid ticket.
                                        if (playbackAllowed(piece)) {
                                            // The adapter's pieces at this moment are handed over
                                            // together with the chosen download.
                                            navigate().toDownloadedPiecePlayActivity(concertDetailItem, downloadedPieceMeta, piecesAdapter.getPieces());
                                        } else {
                                            showTicketDialog();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // A failed load is only logged and reported; the user sees
                                        // nothing and no screen opens.
                                        Log.e(throwable, "Failed to play offline piece");
                                        DCHApplication.reportNonFatalProblemToCrashlytics(throwable);
                                    }
                                });
                    }
                });
        piecesList.setAdapter(piecesAdapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onDestroyView() {
        // The adapter is created only in onCreateView, so it is null if the view was never built.
        if (piecesAdapter != null) {
            piecesAdapter.removeListener();
        }
        super.onDestroyView();
    }

    private boolean playbackAllowed(ConcertPiece piece) {
        // Short-circuits: a free piece never consults the session, any other piece needs a valid
        // ticket.
        return piece.isFreePlayback()
                || getApp().getSession().isTicketValid();
    }

    private void showTicketDialog() {
        FragmentManager fm = getFragmentManager();
        TicketDialog ticketDialog = new TicketDialog();
        ticketDialog.show(fm, "TicketDialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also the first refresh once the view exists, since onViewCreated itself does not set the
        // text.
        updateDiskSpaceIndicator();
    }

    private void updateDiskSpaceIndicator() {
        if (diskSpaceIndicator != null) {
            // The manager's total size and the device's free space are formatted separately and
            // fill the two placeholders of downloads_space.
            String diskSpace = DownloadDirectory.displayBytes(offlinePiecesManager.totalSize());
            String freeSpace = DownloadDirectory.displayFreeSpace(getActivity());
            String text = getResources().getString(R.string.downloads_space, diskSpace, freeSpace);
            diskSpaceIndicator.setText(text);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned here rather than in onCreateView, which is why updateDiskSpaceIndicator must
        // tolerate null until this runs.
        diskSpaceIndicator = (TextView) view.findViewById(R.id.disk_space_indicator);
    }

}
