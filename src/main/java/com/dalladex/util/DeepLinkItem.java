/*
 * Turns an incoming deep-link Uri into one DeepLinkItem subtype, or into null when nothing
 * matches. Companion.parse reads up to three path segments that follow any skipped leading
 * segments. It checks for a registration link first. Otherwise it resolves the segments through
 * the forLinkType lookups of BrowseType, BrowseItem.ItemType, DCHItem.ItemType, BrowseLinkType and
 * AppLinkType, and the first kind that matches in a fixed order wins. The static parse forwards to
 * the single Companion instance, which holds no state, so calls can come in any order.
 */
package com.dalladex.util;

import android.net.Uri;

import com.dalladex.browse.BrowseType;
import com.dalladex.model.item.BrowseItem;
import com.dalladex.model.item.DCHItem;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Represents address from deep link.
 */
public abstract class DeepLinkItem implements java.io.Serializable {

    /**
     * Single stateless instance through which all parsing runs; it is built with the marker
     * constructor because the no-argument one is private.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The marker argument is ignored; it only gives this constructor a signature distinct from the
     * protected one it delegates to.
     */
    public /* synthetic */ DeepLinkItem(DefaultConstructorMarker marker) {
        this();
    }

    protected DeepLinkItem() {
    }

    /** Companion.parse for Kotlin callers, which reach it as DeepLinkItem.parse. */
    public static DeepLinkItem parse(Uri uri) {
        return Companion.parse(uri);
    }

    public static final class Companion {

        private Companion() {
        }

        public final DeepLinkItem parse(Uri uri) {
            String fragment;
            String firstPart, secondPart, thirdPart;
            int segmentSteps;
            DCHItem.ItemType itemType;
            BrowseItem.ItemType browseItemType;
            BrowseLinkType browseLinkType;
            AppLinkType appLinkType = null;
            List<String> pathSegmentItems = uri.getPathSegments();
            // android-app URIs carry two extra leading path segments
            boolean mustSkipFirstSegment = Intrinsics.areEqual(uri.getScheme(), "android-app");
            segmentSteps = mustSkipFirstSegment ? 2 : 0;
            // getOrNull returns null instead of throwing when the path is shorter, so short or
            // empty paths simply yield null parts further down.
            String segmentPart = (String)CollectionsKt.getOrNull(pathSegmentItems, segmentSteps);
            // an optional two-letter segment is skipped as well
            if (segmentPart != null && segmentPart.length() == 2) {
                segmentSteps++;
            }
            // For an https path /xx/a/b/c the segments are [xx, a, b, c]; xx has length 2, so
            // segmentSteps becomes 1 and the parts are a, b and c.
            firstPart = (String)CollectionsKt.getOrNull(pathSegmentItems, segmentSteps);
            secondPart = (String)CollectionsKt.getOrNull(pathSegmentItems, segmentSteps + 1);
            thirdPart = (String)CollectionsKt.getOrNull(pathSegmentItems, segmentSteps + 2);

            // Checked before any other lookup, so a registration link never reaches the browse,
            // detail or app branches.
            if (isRegistrationDeepLink(CollectionsKt.listOf(firstPart, secondPart, thirdPart))) {
                return createRegistrationDeeplinkItem(uri);
            }
            fragment = uri.getFragment();
            Log.d("Got deep link parts: " + firstPart + ", " + secondPart + ", " + thirdPart + " (#" + fragment + ") from " + uri);
            DeepLinkItem item = null;
            BrowseType.Companion companion = BrowseType.Companion;
            BrowseType linkBrowseType = companion.forLinkType(firstPart);
            BrowseItem.ItemType linkItemType = BrowseItem.ItemType.Companion.forLinkType(secondPart);
            String itemId = null;
            // If firstPart names a browse type and secondPart an item type, the layout is
            // type/itemType/id and the id is in thirdPart. Otherwise the layout is itemType/id,
            // with an optional browse type in thirdPart.
            boolean hasBrowseType = linkBrowseType != null && linkItemType != null;
            itemType = DCHItem.ItemType.Companion.forLinkType(firstPart);
            if (hasBrowseType) {
                itemId = thirdPart;
            } else {
                itemId = secondPart;
            }
            if (!hasBrowseType) {
                linkBrowseType = companion.forLinkType(thirdPart);
            }
            BrowseType browseTypeFromFragment = companion.forFragmentType(fragment);
            // A browse type named by the fragment is used only when no path segment supplied one.
            if (linkBrowseType == null) {
                linkBrowseType = browseTypeFromFragment;
            }
            browseItemType = linkItemType;
            if (!hasBrowseType) {
                browseItemType = BrowseItem.ItemType.Companion.forLinkType(firstPart);
            }
            browseLinkType = null;
            // The combined "first/second" link type is tried before firstPart alone, so
            // two-segment browse links take priority over one-segment ones.
            if (secondPart != null) {
                browseLinkType = BrowseLinkType.Companion.forLinkType(firstPart + "/" + secondPart);
            }
            if (browseLinkType == null) {
                browseLinkType = BrowseLinkType.Companion.forLinkType(firstPart);
            }

            appLinkType = AppLinkType.Companion.forLinkType(firstPart);
            // A fragment that named a browse type has already been used as that type, so it is
            // cleared and not passed on as a scroll target.
            if (browseTypeFromFragment != null) fragment = null;

            String ref = uri.getQueryParameter("dch_ref");
            // Order of precedence is detail item, browse detail item, browse link, app link, then
            // the welcome confirm-email form; a path that fits several kinds yields only the
            // earliest.
            if (itemId != null && itemType != null) {
                Log.d("Deep link: " + firstPart + ", " + itemId + " => deep link to detail item " + itemType + " (ref:" + ref + ") from " + uri);
                item = new DeepLinkDetailItem(itemId, itemType, ref);
            } else if (itemId != null && browseItemType != null) {
                Log.d("Deep link: " + firstPart + ", " + itemId + " => deep link to browse item " + browseItemType + " (" + linkBrowseType + ") (scrollTo: " + fragment + ", ref:" + ref + ") from " + uri);
                item = new DeepLinkBrowseDetailItem(itemId, browseItemType, linkBrowseType, fragment, ref);
            } else if (browseLinkType != null) {
                Log.d("Deep link: " + browseLinkType.getLinkType() + " => browse deep link " + browseLinkType + " (scrollTo: " + fragment + ", ref:" + ref + ") from " + uri);
                item = new DeepLinkBrowseItem(browseLinkType, fragment, ref);
            } else if (appLinkType != null) {
                Log.d("Deep link: " + firstPart + " => app deep link " + appLinkType + " (ref:" + ref + ") from " + uri);
                item = new DeepLinkAppItem(appLinkType, ref);
            } else if (Intrinsics.areEqual(firstPart, "welcome") && secondPart != null && !StringsKt.isBlank(secondPart) && thirdPart != null && !StringsKt.isBlank(thirdPart)) {
                // Confirm DCH email
                Log.d("Deep link: " + firstPart + " => confirm email link (ref:" + ref + ") from " + uri);
                item = new DeepLinkConfirmEmailItem(secondPart, thirdPart, ref, false, 8, null);
            } else {
                Log.w("No deep link for " + firstPart + ", " + secondPart + ", " + thirdPart + " in " + uri);
                // Null tells the caller that the Uri matched no known deep link.
                item = null;
            }
            return item;
        }

        /**
         * Uses contains on the list, so null entries for missing parts do no harm, and the two
         * words may appear in any of the three positions.
         */
        private final boolean isRegistrationDeepLink(List<String> pathSegments) {
            return pathSegments.contains("registration") && pathSegments.contains("create-account");
        }

        /**
         * A missing registration-hash becomes an empty string. expires becomes 0 when it is absent
         * or is not a valid long; for example, expires=abc is logged and gives 0. The full Uri
         * string is passed along as well.
         */
        private final DeepLinkItem createRegistrationDeeplinkItem(Uri deepLink) {
            long expires;
            String registrationHash = deepLink.getQueryParameter("registration-hash");
            if (registrationHash == null) {
                registrationHash = "";
            }
            try {
                String expiresParam = deepLink.getQueryParameter("expires");
                expires = Long.parseLong(expiresParam == null ? "0" : expiresParam);
            } catch (NumberFormatException e) {
                expires = 0L;
                Log.e(String.valueOf(e));
            }
            return new DeepLinkConfirmMultiStepEmailItem(registrationHash, expires, Objects.requireNonNull(deepLink.toString()));
        }

        /**
         * Ignores the marker and delegates to the private constructor.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
