/*
 * Lays out a list of browse items as cards inside a LinearLayout, in either one column or a left
 * and right column, and passes taps to a list listener. bindItems walks the items in order. It
 * inflates an artist card for each Artist and a content-group card for every other item, binds the
 * text, and picks an image through the shared ImageSelector. It then adds each card to a column.
 * When a right column exists, it queues one task per row that gives both cells the same height.
 * Failed or fallback image choices are reported through the DCHSessionV2 session along with the
 * device and app resolution.
 */
package com.dalladex.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.R;
import com.dalladex.api.concert.responses.ImageVariants;
import com.dalladex.base.BaseActivity;
import com.dalladex.model.item.Artist;
import com.dalladex.model.item.BrowseItem;
import com.dalladex.model.item.Category;
import com.dalladex.model.item.Period;
import com.dalladex.model.item.Season;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.AndroidUtils;
import com.dalladex.util.FixedImageSize;
import com.dalladex.util.FixedImageTarget;
import com.dalladex.util.ImageSelector;
import com.dalladex.util.Log;
import com.dalladex.util.SafeDraweeView;
import com.dalladex.util.Views;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.text.StringsKt;


public final class BrowseListFilterVerticalListAdapter {

    public static final int $stable = 8;
    private final BaseActivity context;
    /**
     * Receives the selected item from both click paths; the tapped view itself is never passed on.
     */
    private final BrowseListFragment.OnListItemListener listener;
    private final ImageSelector imageSelector;
    /**
     * Holds the caller's list reference, cast from the covariant parameter type; bindItems reads
     * it in order and getItems returns this same reference.
     */
    private final List<BrowseItem> items;
    private final DCHSessionV2 dchSessionV2;

    public BrowseListFilterVerticalListAdapter(BaseActivity context, BrowseListFragment.OnListItemListener listener, ImageSelector imageSelector, List<? extends BrowseItem> items, DCHSessionV2 dchSessionV2) {
        this.context = context;
        this.listener = listener;
        this.imageSelector = imageSelector;
        this.items = (List<BrowseItem>) items;
        this.dchSessionV2 = dchSessionV2;
    }

    /**
     * parent must contain browseListSectionContainer, while browseListSectionContainerRight is
     * optional; without it every item goes to the left container. Each call appends views, so
     * binding the same parent twice adds the items again.
     */
    public final void bindItems(LinearLayout parent) {
        LinearLayout sectionContainerLeft = (LinearLayout) parent.findViewById(R.id.browseListSectionContainer);
        LinearLayout sectionContainerRight = (LinearLayout) parent.findViewById(R.id.browseListSectionContainerRight);

        int index = 0;

        Iterator<BrowseItem> iterator = items.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            BrowseItem browseItem;
            int nextIndex = index + 1;
            // index only turns negative if it wrapped past Integer.MAX_VALUE, and in that case
            // iteration stops with an exception.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            browseItem = (BrowseItem) item;

            // With a right column, odd positions go right and even positions go left
            if (sectionContainerRight != null && index % 2 != 0) {
                // Example with five items: indices 0, 2 and 4 go left and 1 and 3 go right, so the
                // left column ends with one more child than the right.
                sectionContainerRight.addView(inflateViewAndBindItem(parent, browseItem, dchSessionV2));
            } else {
                sectionContainerLeft.addView(inflateViewAndBindItem(parent, browseItem, dchSessionV2));
            }
            index = nextIndex;
        }

        // Rows are paired by child position: the i-th left view and the i-th right view form row
        // i.
        if (sectionContainerRight != null) {
            int childCount = sectionContainerLeft.getChildCount();
            for (int i11 = 0; i11 < childCount; i11++) {
                int index2 = i11;
                final LinearLayout leftItemLayout = (LinearLayout) sectionContainerLeft.getChildAt(index2);
                final LinearLayout rightItemLayout = (LinearLayout) sectionContainerRight.getChildAt(index2);
                // With an odd item count the last left cell has no partner, and returning here
                // ends the row loop. For five items only rows 0 and 1 are equalized.
                if (rightItemLayout == null) {
                    return;
                }
                // Height work is posted to the parent's message queue rather than run inline, so
                // it runs after bindItems has returned.
                parent.post(new Runnable() {
                    @Override
                    public final void run() {
                        BrowseListFilterVerticalListAdapter.applyUniformRowHeight(BrowseListFilterVerticalListAdapter.this, leftItemLayout, rightItemLayout);
                    }
                });
            }
        }
    }

    // Gives both cells of a row the height of the taller one
    private final void setUniformRowHeight(final LinearLayout leftItemLayout, final LinearLayout rightItemLayout) {
        final int leftViewHeight;
        // Each cell is measured with an unspecified spec inside a task posted to that cell's own
        // queue.
        leftItemLayout.post(new Runnable() {
            @Override
            public final void run() {
                BrowseListFilterVerticalListAdapter.measureUnspecifiedDeferred(leftItemLayout);
            }
        });
        rightItemLayout.post(new Runnable() {
            @Override
            public final void run() {
                BrowseListFilterVerticalListAdapter.measureUnspecified(rightItemLayout);
            }
        });

        int leftViewHeight2 = leftItemLayout.getMeasuredHeight();
        int rightViewHeight = rightItemLayout.getMeasuredHeight();
        // Only the shorter cell changes. For heights 300 and 220 the right cell gets height 300.
        // On a tie the left cell is set to the equal right height, so its size stays the same.
        if (leftViewHeight2 > rightViewHeight) {
            leftViewHeight = leftViewHeight2;
            ViewGroup.LayoutParams params = rightItemLayout.getLayoutParams();
            // A fixed pixel height replaces the height the layout file gave the cell, and
            // setLayoutParams requests a new layout.
            params.height = leftViewHeight;
            rightItemLayout.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params2 = leftItemLayout.getLayoutParams();
            params2.height = rightViewHeight ;
            leftItemLayout.setLayoutParams(params2);
        }
    }

    /**
     * Artist items get the artist card, and every other item gets the content-group card, whose
     * binder throws for anything but Category, Period or Season. Returns the holder's itemView,
     * which is the inflated layout handed to the holder.
     */
    private final View inflateViewAndBindItem(LinearLayout parent, final BrowseItem item, DCHSessionV2 dchSessionV2Provider) {
        if (item instanceof Artist) {
            LinearLayout itemLayout = inflateArtistView(parent);
            // A new holder is built for every item; nothing is recycled or kept after binding.
            ArtistViewHolder viewHolder = new ArtistViewHolder(context, itemLayout, imageSelector, dchSessionV2Provider);
            viewHolder.bindItemToView((Artist) item);
            // item is captured as final, so each listener reports the item its own card was built
            // for.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BrowseListFilterVerticalListAdapter.onArtistItemClicked(BrowseListFilterVerticalListAdapter.this, item, view);
                }
            });
            View itemView = viewHolder.itemView;
            return itemView;
        }
        LinearLayout itemLayout2 = inflateContentGroupView(parent);
        ContentGroupViewHolder viewHolder2 = new ContentGroupViewHolder(context, itemLayout2, imageSelector, dchSessionV2Provider);
        viewHolder2.bindItemToView(item);
        itemLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BrowseListFilterVerticalListAdapter.onContentGroupItemClicked(BrowseListFilterVerticalListAdapter.this, item, view);
            }
        });
        View itemView2 = viewHolder2.itemView;
        return itemView2;
    }

    private final LinearLayout inflateArtistView(LinearLayout container) {
        LayoutInflater from = LayoutInflater.from(container.getContext());
        int layoutId = R.layout.view_section_list_item_artist;
        // attachToRoot is false, so container only supplies layout params; bindItems adds the
        // returned view to a column itself.
        View view = from.inflate(layoutId, container, false);
        return (LinearLayout) view;
    }

    private final LinearLayout inflateContentGroupView(LinearLayout container) {
        LayoutInflater from = LayoutInflater.from(container.getContext());
        int layoutId = R.layout.view_section_list_item_content_group;
        // Same inflate pattern as the artist card, using the content-group layout.
        View view = from.inflate(layoutId, container, false);
        return (LinearLayout) view;
    }

    /**
     * The view argument is ignored; artist and content-group taps both end in
     * listener.onListItemSelected.
     */
    public static void onArtistItemClicked(BrowseListFilterVerticalListAdapter browseListFilterVerticalListAdapter, BrowseItem item, View view) {
        browseListFilterVerticalListAdapter.listener.onListItemSelected(item);
    }

    public static void onContentGroupItemClicked(BrowseListFilterVerticalListAdapter browseListFilterVerticalListAdapter, BrowseItem item, View view) {
        browseListFilterVerticalListAdapter.listener.onListItemSelected(item);
    }

    public static void measureUnspecifiedDeferred(LinearLayout leftItemLayout) {
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the size 0 is ignored and the view reports the
        // height its content wants, without limits from the column.
        int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
        leftItemLayout.measure(spec, spec);
    }

    /**
     * Same unspecified measure as measureUnspecifiedDeferred, applied to the right cell.
     */
    public static void measureUnspecified(LinearLayout rightItemLayout) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, 0);
        rightItemLayout.measure(spec, spec);
    }

    /**
     * Static entry point called by the row task that bindItems posts.
     */
    public static void applyUniformRowHeight(BrowseListFilterVerticalListAdapter browseListFilterVerticalListAdapter, LinearLayout leftItemLayout, LinearLayout rightItemLayout) {
        browseListFilterVerticalListAdapter.setUniformRowHeight(leftItemLayout, rightItemLayout);
    }

    /**
     * Returns the list reference held since construction.
     */
    public final List<BrowseItem> getItems() {
        return this.items;
    }

    /**
     * Finds the name, role and image views once in the constructor; bindItemToView fills them from
     * an Artist.
     */
    public static final class ArtistViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 8;
        private final BaseActivity activity;
        private final TextView artistNameView;
        private final DCHSessionV2 dchSessionV2;
        private final ImageSelector imageSelector;
        private final TextView roleView;
        private final SafeDraweeView imageView;

        public ArtistViewHolder(BaseActivity activity, LinearLayout container, ImageSelector imageSelector, DCHSessionV2 dchSessionV2) {
            super(container);
            this.activity = activity;
            this.imageSelector = imageSelector;
            this.dchSessionV2 = dchSessionV2;
            View findViewById = container.findViewById(R.id.sectionListItemArtistName);
            this.artistNameView = (TextView) findViewById;
            View findViewById2 = container.findViewById(R.id.sectionListItemArtistRoles);
            this.roleView = (TextView) findViewById2;
            View findViewById3 = container.findViewById(R.id.sectionListItemArtistImage);
            this.imageView = (SafeDraweeView) findViewById3;
        }

        public final void bindItemToView(Artist item) {
            this.artistNameView.setText(item.getName());
            String publicRole = item.getPublicRole();
            // The role is hidden (visibility 8 is View.GONE) when it is missing, empty, or the
            // literal text null in any letter case, such as NULL.
            if (publicRole == null || publicRole.length() == 0) {
                this.roleView.setVisibility(8);
            } else {
                String lowerCase = publicRole.toLowerCase(Locale.ROOT);
                if (Intrinsics.areEqual(lowerCase, "null")) {
                    this.roleView.setVisibility(8);
                } else {
                    // Otherwise the role's first letter is upper-cased using the locale of the
                    // activity's language.
                    this.roleView.setText(StringsKt.capitalize(publicRole, this.activity.getLanguage().getJavaLocale()));
                }
            }
            String logTag = "ArtistItem:" + item.getId();
            ImageVariants imageVariants = item.getImageVariants();
            // Only ArtistProfile variants are used; when there are none, an empty list goes to the
            // selector.
            List list2 = imageVariants != null ? imageVariants.get(ImageVariants.Type.ArtistProfile) : null;
            List<ImageVariants.ImageVariant> artistProfile = list2 == null ? CollectionsKt.emptyList() : list2;

                // Screen width in pixels is converted to dp, and the ArtistCardLandscape target
                // turns it back into a pixel size using the display density.
                int targetWidth = Views.INSTANCE.pxToDp(this.activity.getResources().getDisplayMetrics().widthPixels, this.activity);
                float density = this.activity.getResources().getDisplayMetrics().density;

                FixedImageTarget target = new FixedImageTarget.ArtistCardLandscape();
                FixedImageSize imageTarget = target.getFixedImageSizeFrom(null, targetWidth, density);

                // The result is a boxed Kotlin Result: either a SelectedImage or a Result.Failure
                // holding the exception.
                Object aspectRatio = this.imageSelector.selectImageVariantForResolution_BWLJW6A(artistProfile, imageTarget.getWidthPx(), imageTarget.getHeightPx(), logTag);
                Throwable aspectRatio2 = (aspectRatio instanceof Result.Failure ? ((Result.Failure) aspectRatio).exception : null);
                List<ImageVariants.ImageVariant> list3 = artistProfile;
                // A failure carries a NoMatchFound, whose calculated aspect ratio is reported
                // together with the candidate variants.
                if (aspectRatio2 != null) {
                    double calculatedAspectRatio = ((ImageSelector.NoMatchFound) aspectRatio2).getCalculatedAspectRatio();
                    BaseActivity baseActivity = this.activity;
                    DCHSessionV2 dCHSessionV2 = this.dchSessionV2;

                    sendNoImageVariantFoundLog(baseActivity, list3, calculatedAspectRatio, dCHSessionV2);
                }

                // After the report, a failure becomes null, so the image view is given no URL.
                if (aspectRatio instanceof Result.Failure) {
                    aspectRatio = null;
                }
                ImageSelector.SelectedImage selectedImage = (ImageSelector.SelectedImage) aspectRatio;
                // A FallbackImage still yields a URL, but it is reported the same way as a failed
                // match.
                if (selectedImage instanceof ImageSelector.FallbackImage) {
                    double calculatedAspectRatio2 = ((ImageSelector.FallbackImage) selectedImage).getCalculatedAspectRatio();
                    BaseActivity baseActivity2 = this.activity;
                    DCHSessionV2 dCHSessionV22 = this.dchSessionV2;
                    sendNoImageVariantFoundLog(baseActivity2, list3, calculatedAspectRatio2, dCHSessionV22);
                }
                String imageUrl = selectedImage != null ? selectedImage.getUrl() : null;

                // Only non-blank URLs are logged, but setImageURI runs in every case, with null
                // when nothing was selected.
                if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                    String message = "load " + logTag + " image from url " + imageUrl;
                    Log.d(message);
                }
                this.imageView.setImageURI(imageUrl);
        }

        private final void sendNoImageVariantFoundLog(Context context, List<ImageVariants.ImageVariant> imageVariants, double aspectRatio, DCHSessionV2 dchSessionV2) {
            AndroidUtils utils = AndroidUtils.INSTANCE;
            // Sends the variants, the ratio, and the device and app resolutions to the session.
            dchSessionV2.sendNoImageVariantFoundError(imageVariants, aspectRatio, utils.deviceResolution(context), utils.appResolution(context));
        }
    }

    /**
     * Card for Category, Period and Season items, with a target image size fixed when the holder
     * is built.
     */
    public static final class ContentGroupViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 8;
        private final BaseActivity activity;
        private final TextView labelView;
        private final TextView titleView;
        private final SafeDraweeView imageView;
        private final DCHSessionV2 dchSessionV2;
        private final int imageWidth;
        private final int imageHeight;
        private final ImageSelector imageSelector;

        public ContentGroupViewHolder(BaseActivity activity, LinearLayout container, ImageSelector imageSelector, DCHSessionV2 dchSessionV2) {
            super(container);
            this.activity = activity;
            this.imageSelector = imageSelector;
            this.dchSessionV2 = dchSessionV2;
            View findViewById = container.findViewById(R.id.sectionListItemLabel);
            this.labelView = (TextView) findViewById;
            View findViewById2 = container.findViewById(R.id.sectionListItemContentGroupTitle);
            this.titleView = (TextView) findViewById2;
            View findViewById3 = container.findViewById(R.id.sectionListItemContentGroupImage);
            this.imageView = (SafeDraweeView) findViewById3;
            // The image size is computed once per holder from the current screen width, and every
            // bind of this holder reuses it.
            this.imageWidth = getFixedImageSize().getWidthPx();
            this.imageHeight = getFixedImageSize().getHeightPx();
        }

        public final void bindItemToView(final BrowseItem item) {
            // The simple class name feeds both the error message and the log tag; for a Season the
            // tag is "Season:" followed by its id.
            String simpleName = item.getClass().getSimpleName();
            int labelStringId;
            // Only Category, Period and Season have a label. Any other type throws.
            if (item instanceof Category) {
                labelStringId = R.string.DCH_content_type_label_category;
            } else if (item instanceof Period) {
                labelStringId = R.string.DCH_content_type_label_period;
            } else if (item instanceof Season) {
                labelStringId = R.string.DCH_content_type_label_season;
            } else {
                throw new IllegalStateException("Invalid item for ContentGroupViewHolder: " + simpleName);
            }
            this.labelView.setText(this.activity.getRailsString(labelStringId));
            this.titleView.setText(item.getDisplayName());
            String logTag = simpleName + ":" + item.getId();
            ImageVariants imageVariants = item.getImageVariants();
            // Content groups use Standard variants, unlike the ArtistProfile variants of artist
            // cards.
            List<ImageVariants.ImageVariant> list = imageVariants != null ? imageVariants.get(ImageVariants.Type.Standard) : null;
            List<ImageVariants.ImageVariant> finalImageVariants = list == null ? CollectionsKt.emptyList() : list;

            // Selection uses the width and height fixed in the constructor, and the Result
            // handling below matches the artist card's.
            Object result = this.imageSelector.selectImageVariantForResolution_BWLJW6A(finalImageVariants, this.imageWidth, this.imageHeight, logTag);

            Throwable throwable = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
            if (throwable != null) {
                double calculatedAspectRatio = ((ImageSelector.NoMatchFound) throwable).getCalculatedAspectRatio();
                sendNoImageVariantFoundLog(this.activity, finalImageVariants, calculatedAspectRatio, this.dchSessionV2);
            }

            if (result instanceof Result.Failure) {
                result = null;
            }
            ImageSelector.SelectedImage selectedImage = (ImageSelector.SelectedImage) result;
            if (selectedImage instanceof ImageSelector.FallbackImage) {
                double calculatedAspectRatio2 = ((ImageSelector.FallbackImage) selectedImage).getCalculatedAspectRatio();
                sendNoImageVariantFoundLog(this.activity, finalImageVariants, calculatedAspectRatio2, this.dchSessionV2);
            }

            String imageUrl = selectedImage != null ? selectedImage.getUrl() : null;
            if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                String message = "load " + logTag + " image from url " + imageUrl;
                Log.d(message);
            }
            this.imageView.setImageURI(imageUrl);
        }

        /**
         * Screen width in dp and the display density go into the ContentCardLandscape target, with
         * null as the first argument.
         */
        private final FixedImageSize getFixedImageSize() {
            int targetWidth = Views.INSTANCE.pxToDp(this.activity.getResources().getDisplayMetrics().widthPixels, this.activity);
            float density = this.activity.getResources().getDisplayMetrics().density;

            FixedImageTarget fixedImageTarget = new FixedImageTarget.ContentCardLandscape();
            FixedImageSize fixedImageSize = fixedImageTarget.getFixedImageSizeFrom(null, targetWidth, density);
            return fixedImageSize;
        }

        /**
         * Same report as the artist holder's: variants, ratio, device resolution and app
         * resolution.
         */
        private final void sendNoImageVariantFoundLog(Context context, List<ImageVariants.ImageVariant> imageVariants, double aspectRatio, DCHSessionV2 dchSessionV2) {
            AndroidUtils utils = AndroidUtils.INSTANCE;
            dchSessionV2.sendNoImageVariantFoundError(imageVariants, aspectRatio, utils.deviceResolution(context), utils.appResolution(context));
        }
    }
}
