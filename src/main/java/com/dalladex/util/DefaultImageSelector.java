/*
 * Picks, for a requested pixel size, the image variant whose aspect-ratio range fits best and
 * turns its path into a sized URL through ImageUrlBuilder. selectImageVariantForResolution_BWLJW6A
 * drops variants without a path and sorts the rest by lower aspect-ratio bound. It then tries an
 * exact lower-bound match, then a range match, and finally hands off to lowestDiffFallback, which
 * takes the nearest range. The result is a MatchedImage, a FallbackImage, or a failure from
 * ResultKt.createFailure when no variant has a path. The class holds no state, and its static
 * helpers can be called on their own.
 */
package com.dalladex.util;

import com.dalladex.api.concert.responses.ImageVariants;
import com.dalladex.base.ErrorTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

/**
 * Helper class for selecting image variant matching the screen
 * resolution from [imageVariants] passed in [selectImageVariantForResolution_BWLJW6A].
 *
 * Based on the target screen resolution it matches the same or the closest image with
 * aspect ratio of the destination slot.
 *
 * So we have to:
 *      1. Find image aspect ratio for the screen resolution where the image will be displayed.
 *      2. With the screen resolution and image aspect ratio select the image URL from [imageVariants]
 *      3. Pass the desired image resolution to [ImageUrlBuilder.getImageUrl]
 */
public final class DefaultImageSelector implements ImageSelector {
    @Override
    public Object selectImageVariantForResolution_BWLJW6A(List<ImageVariants.ImageVariant> imageVariants, int width, int height, String logTag) {
        // A null list is treated as empty, which ends in the NoMatchFound failure inside
        // lowestDiffFallback.
        if (imageVariants == null) {
            imageVariants = CollectionsKt.emptyList();
        }

        // Only variants with a path can produce a URL, so every later candidate is drawn from this
        // filtered collection.
        Collection<ImageVariants.ImageVariant> withPath = new ArrayList<>();
        Iterator<ImageVariants.ImageVariant> iterator = imageVariants.iterator();

        while (iterator.hasNext()) {
            ImageVariants.ImageVariant element = iterator.next();
            String path = element.getPath();
            if (path != null) {
                withPath.add(element);
            }
        }

        // Ascending by lower bound, so each search below takes the qualifying variant with the
        // smallest lower bound; sortedWith is stable, so equal bounds keep their input order.
        List<ImageVariants.ImageVariant> sortedVariants = CollectionsKt.sortedWith(withPath, new Comparator<ImageVariants.ImageVariant>() {
            @Override
            public final int compare(ImageVariants.ImageVariant first, ImageVariants.ImageVariant second) {
                return ComparisonsKt.compareValues(first.getAspectRatioFrom(), second.getAspectRatioFrom());
            }
        });

        Double calculatedAspectRatio = this.calculateTargetAspectRatio(width, height);
        // For example, 1200x600 gives 2.0, while 0x600 reports an error and falls back to a square
        // ratio of 1.0.
        double targetAspectRatio = (calculatedAspectRatio != null) ? calculatedAspectRatio.doubleValue() : 1.0;
        Function1<ImageVariants.ImageVariant, Boolean> isExact = variant -> isExactAspectRatio(targetAspectRatio, variant);
        Function1<ImageVariants.ImageVariant, Boolean> isInRange = variant -> isAspectRatioInRange(targetAspectRatio, variant);

        ImageVariants.ImageVariant selected = null;
        Iterator<ImageVariants.ImageVariant> candidates = sortedVariants.iterator();
        // Exact pass: a candidate matches only when its lower bound equals the target as a double,
        // for example a variant starting at 2.0 for a 1200x600 slot.
        while (candidates.hasNext()) {
            ImageVariants.ImageVariant candidate = candidates.next();
            if (isExact.invoke(candidate)) {
                selected = candidate;
                break;
            }
        }

        if (selected == null) {
            // Range pass: for target 2.0 with variants 1.0-1.5 and 1.75-2.5, the second is chosen
            // because 1.75 <= 2.0 <= 2.5.
            for (ImageVariants.ImageVariant candidate : sortedVariants) {
                if (isInRange.invoke(candidate)) {
                    selected = candidate;
                    break;
                }
            }
            if (selected == null) {
                return this.lowestDiffFallback(sortedVariants, targetAspectRatio, width, height, logTag);
            }
        }

        String path = selected.getPath();
        Objects.requireNonNull(path);
        String url = ImageUrlBuilder.INSTANCE.getImageUrl(path, width, height, logTag);
        Log.d("Selected " + logTag + " image ratio " + selected.getAspectRatioFrom() + "-" + selected.getAspectRatioTo() + " for size " + width + "/" + height + ", url=" + url);
        return new ImageSelector.MatchedImage(url, selected.getAltText(), selected.getCredit());
    }

    /**
     * Divides as double so integer division cannot truncate. A zero or negative side is reported
     * as a non-fatal error and gives null.
     */
    private final Double calculateTargetAspectRatio(int width, int height) {
        Double aspectRatio;
        if (width > 0 && height > 0) {
            aspectRatio = width / (double)height;
        } else {
            String message = "Invalid image size " + width + "/" + height + ".";
            ErrorTracker.reportNonFatalErrorMessage(message);
            aspectRatio = null;
        }

        return aspectRatio;
    }

    /**
     * Reached only when no variant matched exactly or contained the target. The first variant with
     * the strictly smallest distance is kept, so ties go to the one with the lower bound. For
     * example, target 3.0 against 1.0-1.5 (distance 1.5) and 1.75-2.5 (distance 0.5) picks the
     * second. An empty list yields NoMatchFound instead of an image.
     */
    private final Object lowestDiffFallback(List<ImageVariants.ImageVariant> imageVariants, double targetAspectRatio, int width, int height, String logTag) {
        Function1<ImageVariants.ImageVariant, Double> distance = variant -> aspectRatioDistance(targetAspectRatio, variant);
        Iterator<ImageVariants.ImageVariant> iterator = imageVariants.iterator();

        ImageVariants.ImageVariant next;
        if (!iterator.hasNext()) {
            next = null;
        } else {
            next = iterator.next();
            // A single variant is returned without computing its distance.
            if (iterator.hasNext()) {
                double lowestValue = distance.invoke(next).doubleValue();
                do {
                    ImageVariants.ImageVariant input = iterator.next();
                    double tmpValue = distance.invoke(input).doubleValue();
                    if (Double.compare(lowestValue, tmpValue) > 0) {
                        next = input;
                        lowestValue = tmpValue;
                    }
                } while (iterator.hasNext());
            }
        }

        ImageVariants.ImageVariant defaultImageVariant = next;
        String logData = logTag + " (w=" + width + ", h=" + height + ", ar=" + targetAspectRatio + ")";
        if (defaultImageVariant == null) {
            String message = "No image variant found, no images with valid path for " + logData;
            ErrorTracker.reportNonFatalErrorMessage(message);
            return ResultKt.createFailure(new ImageSelector.NoMatchFound(targetAspectRatio));
        }

        // Targets below 0.5 or above 4.0 still get the nearest variant but are reported as
        // unexpected.
        if (targetAspectRatio < 0.5 || targetAspectRatio > 4.0) {
            String message = "Unexpected target aspect ratio " + targetAspectRatio + ", using " + defaultImageVariant.getAspectRatioFrom() + "-" + defaultImageVariant.getAspectRatioTo() + " for " + logData;
            ErrorTracker.reportNonFatalErrorMessage(message);
        }

        String path = defaultImageVariant.getPath();
        Objects.requireNonNull(path);
        String imageUrl = ImageUrlBuilder.INSTANCE.getImageUrl(path, width, height, logTag);
        return new ImageSelector.FallbackImage(imageUrl, defaultImageVariant.getAltText(), defaultImageVariant.getCredit(), targetAspectRatio);
    }

    /**
     * Gap between the target and the nearer end of the range: from minus target when the target
     * lies at or below the range, otherwise target minus to. lowestDiffFallback passes it only
     * targets that lie outside every range.
     */
    public static double aspectRatioDistance(double targetAspectRatio, ImageVariants.ImageVariant variant) {
        double distance;
        if (targetAspectRatio <= variant.getAspectRatioFrom()) {
            distance = variant.getAspectRatioFrom() - targetAspectRatio;
        } else {
            distance = targetAspectRatio - variant.getAspectRatioTo();
        }

        return distance;
    }

    /**
     * Both ends are inclusive, so a target equal to either bound counts as in range.
     */
    public static boolean isAspectRatioInRange(double targetAspectRatio, ImageVariants.ImageVariant variant) {
        boolean inRange;
        if (variant.getAspectRatioFrom() <= targetAspectRatio && targetAspectRatio <= variant.getAspectRatioTo()) {
            inRange = true;
        } else {
            inRange = false;
        }

        return inRange;
    }

    /**
     * Only the lower bound is compared, using exact double equality; the upper bound plays no
     * part.
     */
    public static boolean isExactAspectRatio(double targetAspectRatio, ImageVariants.ImageVariant variant) {
        boolean exact;
        if (variant.getAspectRatioFrom() == targetAspectRatio) {
            exact = true;
        } else {
            exact = false;
        }

        return exact;
    }
}
