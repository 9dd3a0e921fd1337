/*
 * Adapts a ConcertPositionListModel's positions into a list with two row kinds. Entries that start
 * a piece get a title row showing the composer and the total duration. All other entries get a
 * cue-point row showing a title and a duration. The constructor registers a model listener, so
 * every current-position change rebinds the rows through notifyDataSetChanged and then calls the
 * optional UpdateListener. Each row caches its child views in a holder kept in the view's tag, and
 * the row holding the model's current position shows its playing indicator.
 */
package com.novoda.dch.video;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.novoda.dch.R;
import com.novoda.dch.play.ConcertPositionListModel;
import com.novoda.dch.presentation.views.textview.RobotoTextView;
import com.novoda.dch.util.caster.Views;

public class ConcertPositionListAdapter extends ArrayAdapter<ConcertPositionListModel.ConcertPosition> {

    /**
     * ListView needs view types in the range 0 to getViewTypeCount() - 1, so these two constants
     * must stay 0 and 1 while the count is 2.
     */
    private static final int VIEW_PIECE = 0;
    private static final int VIEW_CUEPOINT = 1;

    private final ConcertPositionListModel concertPositionListModel;
    private final LayoutInflater inflater;

    /**
     * Called after notifyDataSetChanged on each current-position change, so implementers see the
     * rows already marked with the new playing position.
     */
    public interface UpdateListener {

        void afterDatasetChanged();

    }

    public ConcertPositionListAdapter(
            Context context,
            ConcertPositionListModel concertPositionListModel,
            final UpdateListener updateListener) {
        // The list returned by getPositions backs the adapter, so getItem and getCount read
        // positions from the model's list.
        super(context, 0, concertPositionListModel.getPositions());
        this.concertPositionListModel = concertPositionListModel;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        concertPositionListModel.setListener(new ConcertPositionListModel.Listener() {
            @Override
            public void onCurrentPositionChange(ConcertPositionListModel.ConcertPosition currentPosition) {
                notifyDataSetChanged();
                // The update listener is optional; passing null just skips the callback.
                if (updateListener != null) {
                    updateListener.afterDatasetChanged();
                }
        }
        });
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind is chosen per item: an item that starts a piece gets the piece layout, and
        // every other item gets the cue-point layout.
        if (getItem(position).isPieceStart()) {
            return VIEW_PIECE;
        }
        return VIEW_CUEPOINT;
    }

    private static class ViewHolderCuepoint {

        private final RobotoTextView titleView;
        private final RobotoTextView durationView;
        private final View playingView;

        private ViewHolderCuepoint(View containerView) {
            titleView = Views.findById(containerView, R.id.concert_position_item_text);
            durationView = Views.findById(containerView, R.id.concert_position_item_duration);
            playingView = Views.findById(containerView, R.id.concert_position_item_playing);
        }

        /**
         * A freshly inflated view has no tag, so the holder is built once and stored; a recycled
         * view reuses its holder. ListView only recycles views of the same view type into a slot,
         * so the cast matches the layout.
         */
        static ViewHolderCuepoint readOrCreate(View convertView) {
            Object viewHolderObject = convertView.getTag();
            ViewHolderCuepoint holder;
            if (viewHolderObject == null) {
                holder = new ViewHolderCuepoint(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolderCuepoint) viewHolderObject;
            }
            return holder;
        }

        void bind(ConcertPositionListModel.ConcertPosition concertPosition, ConcertPositionListModel concertPositionListModel) {
            titleView.setText(Html.fromHtml(concertPosition.getTitleAsHtml()));
            durationView.setText(getDisplayStringForTime(concertPosition.getDuration()));

            // Identity comparison: only the exact object the model reports as current shows the
            // indicator. INVISIBLE rather than GONE keeps the row layout the same width.
            int visibility = concertPositionListModel.getCurrentPosition() == concertPosition ? View.VISIBLE : View.INVISIBLE;
            playingView.setVisibility(visibility);
        }
    }

    private static class ViewHolderPiece {

        private final RobotoTextView titleView;
        private final RobotoTextView composerView;
        private final View playingView;

        private ViewHolderPiece(View containerView) {
            composerView = Views.findById(containerView, R.id.concert_position_title_composer);
            titleView = Views.findById(containerView, R.id.concert_position_title_text);
            playingView = Views.findById(containerView, R.id.concert_position_title_playing);
        }

        static ViewHolderPiece readOrCreate(View convertView) {
            Object viewHolderObject = convertView.getTag();
            ViewHolderPiece holder;
            if (viewHolderObject == null) {
                holder = new ViewHolderPiece(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolderPiece) viewHolderObject;
            }
            return holder;
        }

        void bind(ConcertPositionListModel.ConcertPosition concertPosition, ConcertPositionListModel concertPositionListModel) {
            // With no composer text, the composer line is hidden and the title may use two lines.
            // Otherwise the title is limited to one line beneath the composer.
            if (TextUtils.isEmpty(concertPosition.getPiece().getComposersDisplay())) {
                composerView.setVisibility(View.GONE);
                titleView.setLines(2);
            }
            else {
                titleView.setLines(1);
                composerView.setVisibility(View.VISIBLE);
                composerView.setText(concertPosition.getPiece().getComposersDisplay());
            }

            // The piece duration is appended in parentheses, for example a 205-second piece reads
            // "(03:25)".
            titleView.setText(Html.fromHtml(concertPosition.getTitleAsHtml())
                    + " ("
                    + getDisplayStringForPiece(concertPosition.getDuration())
                    + ")");
            int visibility = concertPositionListModel.getCurrentPosition() == concertPosition ? View.VISIBLE : View.INVISIBLE;
            playingView.setVisibility(visibility);
        }
    }

    private View createPieceView(ViewGroup parent) {
        return inflater.inflate(R.layout.view_media_controller_concert_position_title, parent, false);
    }

    private View createCuepointView(ViewGroup parent) {
        return inflater.inflate(R.layout.view_media_controller_concert_position_item, parent, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == VIEW_PIECE) {
            // A view is inflated only when nothing is offered for recycling; otherwise the offered
            // view is rebound.
            if (convertView == null) {
                convertView = createPieceView(parent);
            }
            ViewHolderPiece.readOrCreate(convertView).bind(getItem(position), concertPositionListModel);
        } else {
            if (convertView == null) {
                convertView = createCuepointView(parent);
            }
            ViewHolderCuepoint.readOrCreate(convertView).bind(getItem(position), concertPositionListModel);
        }
        return convertView;
    }

    /**
     * Worked example for 3725 seconds: seconds 3725 % 60 = 5 gives "05", minutes 62 becomes "02"
     * through the modulo in minTwoDigitString, and hours 1 gives "01". Since the value is at least
     * 3600, the result is "01:02:05".
     */
    private static String getDisplayStringForPiece(int duration) {
        String seconds = minTwoDigitString(duration % 60);
        String minutes = minTwoDigitString((duration / 60));
        String hours = minTwoDigitString((duration / 3600));
        return (duration >= 3600) ? (hours + ":" + minutes + ":" + seconds) : (minutes + ":" + seconds);
    }

    /**
     * Always mm:ss, for example 125 seconds gives minutes "02" and seconds "05", which is "02:05".
     */
    private static String getDisplayStringForTime(int duration) {
        String seconds = minTwoDigitString(duration % 60);
        String minutes = minTwoDigitString((duration / 60));
        return minutes + ":" + seconds;
    }

    /**
     * Reduces x modulo 60 before padding, so 7 becomes "07" and 62 becomes "02".
     */
    private static String minTwoDigitString(int x) {
        String s = Integer.toString(x % 60);
        if (s.length() < 2) {
            s = "0" + s;
        }
        return s;
    }

}
