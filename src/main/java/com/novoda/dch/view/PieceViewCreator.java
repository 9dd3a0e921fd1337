/*
 * Static helpers that fill a caller-supplied row view for a ConcertPiece and return that same
 * view. Each helper decides which of five text fields is visible and then adds an
 * offline-availability line from the piece's download metadata. The general helper shows interview
 * pieces through a dedicated field. The interview-list helper always shows the title with a short
 * date.
 */
package com.novoda.dch.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.novoda.dch.R;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.offline.DownloadDirectory;
import com.novoda.dch.offline.OfflinePieceMeta;
import com.novoda.dch.util.caster.Views;

public class PieceViewCreator {

    /**
     * Every branch sets the visibility of each field, so a reused view carries no state over from
     * the piece it showed before.
     */
    public static View createPieceView(Context context, View view, ConcertPiece piece, OfflinePieceMeta pieceMeta) {
        TextView pieceTitle = (TextView) Views.findById(view, R.id.concert_piece_title);
        TextView pieceComposer = (TextView) Views.findById(view, R.id.concert_piece_composer);
        TextView pieceSoloist = (TextView) Views.findById(view, R.id.concert_piece_soloist);
        TextView pieceInterview = (TextView) Views.findById(view, R.id.concert_piece_interview);
        TextView pieceDate = (TextView) Views.findById(view, R.id.concert_piece_date);

        if (piece.isInterview()) {
            pieceTitle.setVisibility(View.GONE);
            pieceSoloist.setVisibility(View.GONE);
            pieceComposer.setVisibility(View.GONE);

            // Interview titles go in their own field, rendered from HTML, while title, soloist and
            // composer are hidden.
            pieceInterview.setText(Html.fromHtml(piece.getTitleAsHtml()));
            pieceInterview.setVisibility(View.VISIBLE);
        } else {
            pieceInterview.setVisibility(View.GONE);

            pieceTitle.setText(Html.fromHtml(piece.getTitleAsHtml()));
            pieceTitle.setVisibility(View.VISIBLE);

            pieceComposer.setText(piece.getComposersDisplay());
            pieceComposer.setVisibility(View.VISIBLE);

            // Null or empty soloist text hides the row, since TextUtils.isEmpty treats null as
            // empty.
            if (!TextUtils.isEmpty(piece.getSoloistsDisplay())) {
                pieceSoloist.setText(piece.getSoloistsDisplay());
                pieceSoloist.setVisibility(View.VISIBLE);
            } else {
                pieceSoloist.setVisibility(View.GONE);
            }
        }
        // The date is hidden in both branches of this general view.
        pieceDate.setVisibility(View.GONE);

        addAvailableOfflineText(context, view, pieceMeta);

        return view;
    }

    /**
     * Ignores isInterview and always shows the HTML title and the short date, hiding composer,
     * soloist and interview fields.
     */
    public static View createInterviewListPieceView(Context context, View view, ConcertPiece piece,
            OfflinePieceMeta pieceMeta) {
        TextView pieceTitle = (TextView) Views.findById(view, R.id.concert_piece_title);
        TextView pieceComposer = (TextView) Views.findById(view, R.id.concert_piece_composer);
        TextView pieceSoloist = (TextView) Views.findById(view, R.id.concert_piece_soloist);
        TextView pieceInterview = (TextView) Views.findById(view, R.id.concert_piece_interview);
        TextView pieceDate = (TextView) Views.findById(view, R.id.concert_piece_date);

        pieceTitle.setVisibility(View.VISIBLE);
        pieceSoloist.setVisibility(View.GONE);
        pieceComposer.setVisibility(View.GONE);
        pieceInterview.setVisibility(View.GONE);
        pieceDate.setVisibility(View.VISIBLE);

        pieceTitle.setText(Html.fromHtml(piece.getTitleAsHtml()));

        pieceDate.setText(piece.getShortFormattedDate());

        addAvailableOfflineText(context, view, pieceMeta);

        return view;
    }

    /**
     * A null pieceMeta hides the offline line. Otherwise the line states the quality and the file
     * size.
     */
    private static void addAvailableOfflineText(Context context, View view, OfflinePieceMeta pieceMeta) {
        TextView availableOfflineText = (TextView) Views.findById(view, R.id.available_offline_text);
        if (pieceMeta != null) {
            String qualityDescription;
            // Picks the HD or SD label from string resources; both lookups return the same
            // resource string.
            if (pieceMeta.isHd()) {
                qualityDescription = context.getResources().getString(R.string.quality_hd);
            } else {
                qualityDescription = context.getString(R.string.quality_sd);
            }
            // The quality label and the formatted size fill the available_offline format arguments
            // in that order. The result is parsed as HTML, so markup in the resource is styled.
            availableOfflineText.setText(
                    Html.fromHtml(context.getString(R.string.available_offline, qualityDescription,
                            DownloadDirectory.displayBytes(pieceMeta.getFileSize()))));
            availableOfflineText.setVisibility(View.VISIBLE);
        } else {
            availableOfflineText.setVisibility(View.GONE);
        }
    }
}
