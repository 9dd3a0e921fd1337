/*
 * Checks imported API entities (artists, categories, concerts, countries, epochs, featured
 * content, films, playlists, seasons and texts) before they are stored, one public method per
 * kind. Each method returns false for a null holder and otherwise checks fields in a fixed order.
 * A fatal problem ends the check through rejectImport, whose boolean becomes the method's result.
 * Non-fatal problems go through reportBadData or logWarning, and the entity may be patched in
 * place, for example with empty-string defaults, a copied published date or a filtered broadcast
 * list. Subclasses supply the three hooks, so they decide what is logged and what a rejection
 * returns. Most methods share checkValidImageType for image checks.
 */
package com.dalladex.db;

import com.dalladex.api.Language;
import com.dalladex.api.concert.responses.ImageVariants;
import com.dalladex.model.common.ConcertListType;
import com.dalladex.model.common.ConcertType;
import com.dalladex.model.common.FeaturedContentItemType;
import com.dalladex.model.common.FeaturedContentType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Holds no state of its own, so a single instance can validate any mix of entities; all output
 * goes through the three abstract hooks at the end.
 */
public abstract class ApiDataValidator {
    /**
     * Needs a non-null variants object, a non-null and non-empty list for the requested type, and
     * at least one usable variant in that list. Each failure returns the rejectImport result with
     * its own reason. For example, variants (from 0, to 1, path "a") and (from 1.5, to 1.5, path
     * "b") pass, because the second one is usable.
     */
    private boolean checkValidImageType( ImageVariants imageVariants, ImageVariants.Type type, String logInfo, String contentText) {
        // The lookup is done null-safely before the checks so the branches below can tell a
        // missing variants object apart from a missing list for this type.
        List<ImageVariants.ImageVariant> imageVariantList = imageVariants != null ? imageVariants.get(type) : null;

        if (imageVariants == null) {
            return rejectImport(logInfo + " image variants are null. " + contentText + " import rejected!");
        } else if (imageVariantList == null) {
            return rejectImport(logInfo + " image variants type " + type + " are null. " + contentText + " import rejected!");
        } else if (imageVariantList.isEmpty()) {
            return rejectImport(logInfo + " image variants type " + type + " are empty. " + contentText + " import rejected!");
        }

        ImageVariants.ImageVariant firstValidVariant = null;
        for (ImageVariants.ImageVariant imageVariant : imageVariantList) {
            // A usable variant has a strictly positive lower aspect ratio, an upper ratio no
            // smaller than the lower one (equal is allowed), and a non-blank path. The first match
            // stops the search.
            if (imageVariant.getAspectRatioFrom() > 0
                    && imageVariant.getAspectRatioTo() >= imageVariant.getAspectRatioFrom()
                    && imageVariant.getPath() != null && !StringsKt.isBlank(imageVariant.getPath())) {
                firstValidVariant = imageVariant;
                break;
            }
        }

        // The variant found is only tested for presence; nothing else uses it.
        if (firstValidVariant == null) {
            return rejectImport(logInfo + " has no valid image of type " + type + ". "+ contentText+" import rejected!");
        }

        return true;
    }

    /**
     * Checks two name-consistency conditions first and only reports them. Then it checks the
     * required fields in order, so the first missing field decides the rejection message. It ends
     * with two image checks.
     */
    public final boolean validateArtist(final ArtistHolder holder, Language language) {
        if (null == holder) {
            return false;
        }

        final ArtistEntity artist = holder.getEntity();
        final String displayType = artist.getDisplayType();
        // A type counts as a group only when displayType is exactly "group". A null or other
        // displayType is handled as a person, so the lastName check runs before displayType itself
        // is checked for blankness.
        final boolean isGroup = "group".equals(displayType);
        String logInfo = "Invalid "+ language.getLogLang()+" artist " + holder.getItemId() + " [" + displayType + "]";

        // A comma in a person's displayName with no firstName is reported but does not block the
        // import.
        if (!isGroup && artist.getDisplayName() != null && StringsKt.contains(artist.getDisplayName(), ',', false)
                && (artist.getFirstName() == null || StringsKt.isBlank(artist.getFirstName()))) {
            reportBadData(logInfo + ": displayName has separator (" + artist.getDisplayName() + ") but no firstName");
        }

        // The match is case-sensitive. For example, prefix "von" with firstName "von Karl" is
        // reported, while firstName "Von Karl" is not.
        if (!isGroup && artist.getNamePrefix() != null && !StringsKt.isBlank(artist.getNamePrefix())
                && artist.getFirstName() != null
                && StringsKt.startsWith(artist.getFirstName(), artist.getNamePrefix(), false)) {
            reportBadData(logInfo + ": firstName contains prefix (" + artist.getNamePrefix() + ", " + artist.getFirstName()+ "). displayName: " + artist.getDisplayName());
        }

        // From here on, each failed check returns the rejectImport result at once, so later fields
        // are not examined.
        if (artist.getId() == null || StringsKt.isBlank(artist.getId())) {
            return rejectImport( logInfo + ": id is empty. Artist import rejected!");
        }
        if (artist.getName() == null || StringsKt.isBlank(artist.getName())) {
            return rejectImport( logInfo + ": name is empty. Artist import rejected!");
        }
        // lastName is required only for persons, and groupName (next check) only for groups.
        if (!isGroup && (artist.getLastName() == null || StringsKt.isBlank(artist.getLastName()))) {
            return rejectImport( logInfo + ": lastName is empty. Artist import rejected!");
        }
        if (isGroup && (artist.getGroupName() == null || StringsKt.isBlank(artist.getGroupName()))) {
            return rejectImport( logInfo + ": groupName is empty. Artist import rejected!");
        }
        if (artist.getDisplayName() == null || StringsKt.isBlank(artist.getDisplayName())) {
            return rejectImport( logInfo + ": displayName is empty. Artist import rejected!");
        }
        if (artist.getSortLetter() == null || StringsKt.isBlank(artist.getSortLetter())) {
            return rejectImport( logInfo + ": sortLetter is empty. Artist import rejected!");
        }
        if (artist.getDisplayType() == null || StringsKt.isBlank(artist.getDisplayType())) {
            return rejectImport( logInfo + ": displayType is empty. Artist import rejected!");
        }
        // fieldsOfWork is only checked for null; an empty collection passes.
        if (artist.getFieldsOfWork() == null) {
            return rejectImport( logInfo + ": fieldsOfWork is null. Artist import rejected!");
        }
        if (artist.getLayout() == null || StringsKt.isBlank(artist.getLayout())) {
            return rejectImport( logInfo + ": layout is empty. Artist import rejected!");
        }
        // Only the exact, case-sensitive values "prominent" and "basic" are accepted.
        if (!"prominent".equals(artist.getLayout()) && !"basic".equals(artist.getLayout())) {
            return rejectImport( logInfo + ": layout has invalid type: " + artist.getLayout() + "!");
        }

        // Both Standard and ArtistProfile images are required. The && short-circuits, so the
        // ArtistProfile check and its possible rejection message run only if Standard passes.
        return checkValidImageType(artist.getImageVariants(), ImageVariants.Type.Standard, logInfo, "Artist") &&
                checkValidImageType(artist.getImageVariants(), ImageVariants.Type.ArtistProfile, logInfo, "Artist");
    }

    /**
     * Requires a non-blank id, a non-blank name, a non-null type and a valid Standard image,
     * checked in that order.
     */
    public final boolean validateCategory( FilterItemHolder<CategoryEntity> holder, Language language) {

        if (null == holder) {
            return false;
        }

        final String logInfo = "Invalid "+ language.getLogLang()+" category " + holder.getItemId();
        final CategoryEntity category = holder.getEntity();

        if (category.getId() == null || StringsKt.isBlank(category.getId())) {
            return rejectImport(logInfo + ": id is empty. Category import rejected!");
        }
        if (category.getName() == null || StringsKt.isBlank(category.getName())) {
            return rejectImport(logInfo + ": name is empty. Category import rejected!");
        }
        // Only null is tested here, so any non-null type value passes.
        if (category.getType() == null) {
            return rejectImport(logInfo + ": type is empty/invalid. Category import rejected!");
        }

        return checkValidImageType(
                category.getImageVariants(),
                ImageVariants.Type.Standard,
                logInfo,
                "Category"
        );
    }

    /**
     * Runs the rejecting checks first and then the non-fatal ones, which report and patch data.
     * Patches include publishedDate, maxResolution on the concert, works and interviews, and the
     * broadcast list. Once past the rejections it returns true however many problems were
     * reported.
     */
    public final boolean validateConcert( ConcertHolder holder, Language language) {
        if (null == holder) {
            return false;
        }

        final ConcertEntity concert = holder.getEntity();
        final ConcertType concertType = concert.getType();
        final List<LiveBroadcastEntity> broadcasts = holder.getLiveBroadcasts();
        final List<WorkHolder> works = holder.getWorks();
        final List<InterviewHolder> interviews = holder.getInterviews();

        // The concert type is part of the log prefix, so messages can be told apart between Live
        // and Archive imports.
        final String logInfo = "Invalid "+ language.getLogLang()+" " + concertType + " concert " + holder.getItemId();

        if (concert.getId() == null || StringsKt.isBlank(concert.getId())) {
            return rejectImport(logInfo + ": id is empty. Concert import rejected!");
        }
        if (concert.getTitle() == null || StringsKt.isBlank(concert.getTitle())) {
            return rejectImport(logInfo + ": title is empty. Concert import rejected!");
        }
        // checkValidImageType has already called rejectImport, so a plain false is returned to
        // avoid a second rejection message.
        if (!checkValidImageType( concert.getImageVariants(), ImageVariants.Type.Standard, logInfo, "Concert")) {
            return false;
        }
        if (concert.getBeginDate() == null) {
            return rejectImport(logInfo + ": begin date is null. Concert import rejected!");
        }
        if (concert.getEndDate() == null) {
            return rejectImport(logInfo + ": end date is null. Concert import rejected!");
        }
        // An archive concert must have a published date. A live one without it is not rejected:
        // beginDate is copied into publishedDate and the gap is reported.
        if (concertType == ConcertType.Archive && concert.getPublishedDate() == null) {
            return rejectImport(logInfo + ": archive published date is null. Concert import rejected!");
        }
        if (concertType == ConcertType.Live && concert.getPublishedDate() == null) {
            // This patch happens before the remaining rejecting checks, so a live concert rejected
            // further down has still been modified.
            concert.setPublishedDate(concert.getBeginDate());
            reportBadData(logInfo + ": live published date is null (rejected on older app versions)");
        }
        // The stream start date and the stream URL are required only for Live concerts.
        if (concertType == ConcertType.Live && concert.getStreamStartsDate() == null) {
            return rejectImport(logInfo + ": LIVE stream_starts date is null. Concert import rejected!");
        }
        if (concertType == ConcertType.Live && concert.getLiveStreamUrl() == null) {
            return rejectImport(logInfo + ": LIVE stream url is null. Concert import rejected!");
        }
        // At least one work is required; an empty interview list is accepted.
        if (works.isEmpty()) {
            return rejectImport(logInfo + ": contains no works. Concert import rejected!");
        }

        WorkHolder workWithInvalidId = null;
        for (WorkHolder workHolder : works) {
            // Every work id must begin with the concert id plus "-". With concert "c12", "c12-3"
            // passes, but "c123-1" and "c12" fail, which is why the dash is part of the prefix.
            if (!StringsKt.startsWith(workHolder.getWork().getId(), concert.getId() + "-", false)) {
                workWithInvalidId = workHolder;
                break;
            }
        }
        if (workWithInvalidId != null) {
            return rejectImport(logInfo + ": contains work with invalid id " + workWithInvalidId.getWork().getId());
        }

        WorkHolder workFromOtherConcert = null;
        for (WorkHolder workHolder : works) {
            // Besides the id prefix, each work's concertId must equal the concert id exactly;
            // areEqual also handles null.
            if (!Intrinsics.areEqual(workHolder.getWork().getConcertId(), concert.getId())) {
                workFromOtherConcert = workHolder;
                break;
            }
        }
        if (workFromOtherConcert != null) {
            return rejectImport(logInfo + ": contains work " + workFromOtherConcert.getWork().getId() + " from concert "
                    + workFromOtherConcert.getWork().getConcertId());
        }

        // Interviews are held to the same two rules as works: an id prefix of the concert id plus
        // "-", and a matching concertId.
        InterviewHolder interviewWithInvalidId = null;
        for (InterviewHolder interviewHolder : interviews) {
            if (!StringsKt.startsWith(interviewHolder.getInterview().getId(), concert.getId() + "-", false)) {
                interviewWithInvalidId = interviewHolder;
                break;
            }
        }
        if (interviewWithInvalidId != null) {
            return rejectImport(logInfo + ": contains interview with invalid id " + interviewWithInvalidId.getInterview().getId());
        }

        InterviewHolder interviewFromOtherConcert = null;
        for (InterviewHolder interviewHolder : interviews) {
            if (!Intrinsics.areEqual(interviewHolder.getInterview().getConcertId(), concert.getId())) {
                interviewFromOtherConcert = interviewHolder;
                break;
            }
        }
        if (interviewFromOtherConcert != null) {
            return rejectImport(logInfo + ": contains interview " + interviewFromOtherConcert.getInterview().getId() + " from concert "
                    + interviewFromOtherConcert.getInterview().getConcertId());
        }

        // A missing maxResolution is replaced with an empty string and reported, not rejected.
        if (concert.getMaxResolution() == null || StringsKt.isBlank(concert.getMaxResolution())) {
            concert.setMaxResolution("");
            reportBadData(logInfo + ": has no max_resolution");
        }
        // Audio formats are expected only for Archive concerts, and their absence is only
        // reported.
        if (concertType == ConcertType.Archive && concert.getAudioFormats().isEmpty()) {
            reportBadData(logInfo + ": has no audio_formats");
        }

        // Collects every work whose blocked-country list is not equal to the concert's, then
        // reports them once as a group instead of once per work.
        List<WorkHolder> worksWithOtherBlockedCountries = new ArrayList<>();
        for (WorkHolder workHolder : works) {
            if (!Intrinsics.areEqual(workHolder.getWork().getBlockedCountryCodes(), concert.getBlockedCountryCodes())) {
                worksWithOtherBlockedCountries.add(workHolder);
            }
        }
        if (!worksWithOtherBlockedCountries.isEmpty()) {
            // collectionSizeOrDefault only sizes the new list; each entry has the form "workId ->
            // codes".
            List<String> blockedCountriesPerWork = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(worksWithOtherBlockedCountries, 10));
            for (WorkHolder workHolder : worksWithOtherBlockedCountries) {
                blockedCountriesPerWork.add(workHolder.getWork().getId() + " -> " + workHolder.getWork().getBlockedCountryCodes());
            }
            reportBadData(logInfo + ": blocked countries: " + concert.getBlockedCountryCodes() +
                    " (=first work), but " + worksWithOtherBlockedCountries.size() +
                    " works have different blocked countries (" + blockedCountriesPerWork + ")");
        }

        // The first broadcast must exist and have a begin date only for Live concerts listed as
        // Live or PostProduction. Other live list types may have no broadcasts at all.
        if (concertType == ConcertType.Live && (
                concert.getListType() == ConcertListType.Live || concert.getListType() == ConcertListType.PostProduction)) {
            if (broadcasts.isEmpty()) {
                return rejectImport(logInfo + ": LIVE concert contains no broadcasts. Concert import rejected!");
            }
            LiveBroadcastEntity firstBroadcast = CollectionsKt.first(broadcasts);
            if (firstBroadcast.getBeginDate() == null) {
                String firstBroadcastLog = "First Broadcast [" + firstBroadcast.getCombinedId() +
                        "] in " + language.getLogLang() + " " + concertType + " concert " + holder.getItemId();
                return rejectImport(logInfo + " " + firstBroadcastLog + ": has no start date");
            }
        }

        // keep only broadcasts with consistent dates, reporting only the first bad one
        List<LiveBroadcastEntity> validBroadcasts = new ArrayList<>();
        // The previous broadcast is taken in list order whether or not it passed, so a dropped
        // broadcast's end date still limits the next one.
        LiveBroadcastEntity lastBroadcast = null;
        boolean reportedBadDates = false;
        for (LiveBroadcastEntity liveBroadcastEntity : broadcasts) {
            String broadcastDates = "(broadcast: b: " + liveBroadcastEntity.getBeginDate() +
                    ", e: " + liveBroadcastEntity.getEndDate() + ", ss: " + liveBroadcastEntity.getStreamStartsDate() + ")";
            String concertDates = "(concert: b: " + concert.getBeginDate() + ", e: " + concert.getEndDate() +
                    ", ss: " + concert.getStreamStartsDate() + ")";
            // Empty for the first broadcast, which removes the ordering rule for it.
            Date previousEnd = lastBroadcast != null ? lastBroadcast.getEndDate() : null;
            String broadcastLog = "Broadcast " + liveBroadcastEntity.getBroadcastId() + " in " + language.getLogLang() + " " + concertType +
                    " concert " + holder.getItemId() + " " + concertDates + " " + broadcastDates +
                    " [previous end: " + previousEnd;

            // A broadcast is valid when it begins no earlier than the concert and ends no earlier
            // than the concert's end and its own begin. It must also have a stream start that is
            // no earlier than the concert's (if set), no later than its own begin, and no earlier
            // than the previous broadcast's end. Example: concert 10:00–12:00 with stream start
            // 9:00, and a broadcast 10:00–12:00 starting its stream at 9:30, is valid. A next
            // broadcast whose stream starts at 11:00 fails because that is before the previous
            // end, 12:00. The concert begin and end dates reach before() here only because they
            // were null-checked above.
            boolean hasBadDates = !(liveBroadcastEntity.getBeginDate() != null
                    && !liveBroadcastEntity.getBeginDate().before(concert.getBeginDate())
                    && liveBroadcastEntity.getEndDate() != null
                    && !liveBroadcastEntity.getEndDate().before(concert.getEndDate())
                    && !liveBroadcastEntity.getEndDate().before(liveBroadcastEntity.getBeginDate())
                    && liveBroadcastEntity.getStreamStartsDate() != null
                    && (concert.getStreamStartsDate() == null || !liveBroadcastEntity.getStreamStartsDate().before(concert.getStreamStartsDate()))
                    && !liveBroadcastEntity.getStreamStartsDate().after(liveBroadcastEntity.getBeginDate())
                    && (previousEnd == null || !liveBroadcastEntity.getStreamStartsDate().before(previousEnd)));

            // Only the first bad broadcast is reported, to keep the log short, but every bad
            // broadcast is left out of the valid list.
            if (hasBadDates && !reportedBadDates) {
                reportBadData(logInfo + " " + broadcastLog + ": bad broadcast dates");
                reportedBadDates = true;
            }
            if (!hasBadDates) {
                validBroadcasts.add(liveBroadcastEntity);
            }
            lastBroadcast = liveBroadcastEntity;
        }
        // The holder gets a new list only when something was dropped. The local broadcasts
        // variable still refers to the old list.
        if (broadcasts.size() != validBroadcasts.size()) {
            holder.setLiveBroadcasts(validBroadcasts);
        }

        // stop checking works after the first one with bad data
        boolean workHadError = false;
        // Each work may be patched and reported, and duration is checked only for non-Live
        // concerts. After a work with an error, the loop stops, but that work's warnings below are
        // still logged first.
        for (WorkHolder workHolder : works) {
            if (workHolder.getWork().getTitle() == null || StringsKt.isBlank(workHolder.getWork().getTitle())) {
                workHolder.getWork().setTitle("");
                reportBadData(logInfo + " work " + workHolder.getWork().getId() + ": has no title");
                workHadError = true;
            }
            if (concertType != ConcertType.Live && workHolder.getWork().getDuration() <= 0) {
                reportBadData(logInfo + " work " + workHolder.getWork().getId() + ": has duration=" + workHolder.getWork().getDuration());
                workHadError = true;
            }
            if (workHolder.getWork().getMaxResolution() == null || StringsKt.isBlank(workHolder.getWork().getMaxResolution())) {
                workHolder.getWork().setMaxResolution("");
                reportBadData(logInfo + " work " + workHolder.getWork().getId() + ": has no max_resolution");
                workHadError = true;
            }
            if (concertType == ConcertType.Archive && workHolder.getWork().getAudioFormats().isEmpty()) {
                reportBadData(logInfo + " work " + workHolder.getWork().getId() + ": has no audio_formats");
                workHadError = true;
            }
            String workLog = "Work " + workHolder.getWork().getId() + " in " + language.getLogLang() + " " + concertType +
                    " concert " + holder.getItemId();
            // Logged only as a warning, for Asian-language imports whose short title is made up
            // entirely of ASCII letters.
            if (asianLanguageContainsLatinCharacters(workHolder.getWork().getShortTitle(), language)) {
                logWarning(workLog + ": has short_title: " + workHolder.getWork().getShortTitle());
            }
            // This per-work warning comes on top of the grouped report above, so each differing
            // work is logged twice.
            if (!Intrinsics.areEqual(workHolder.getWork().getBlockedCountryCodes(), concert.getBlockedCountryCodes())) {
                logWarning(workLog + ": has blocked country codes: " + workHolder.getWork().getBlockedCountryCodes() +
                        ", concert (=first work): " + concert.getBlockedCountryCodes());
            }
            // The check comes at the end of the body so the failing work is fully reported before
            // later works are skipped.
            if (workHadError) {
                break;
            }
        }

        // stop checking interviews after the first one with bad data
        boolean interviewHadError = false;
        // Uses the same rules as for works, except that blocked countries are not compared. It
        // also stops after the first interview with an error.
        for (InterviewHolder interviewHolder : holder.getInterviews()) {
            if (interviewHolder.getInterview().getTitle() == null || StringsKt.isBlank(interviewHolder.getInterview().getTitle())) {
                interviewHolder.getInterview().setTitle("");
                reportBadData(logInfo + " interview " + interviewHolder.getInterview().getId() + ": has no title");
                interviewHadError = true;
            }
            if (concertType != ConcertType.Live && interviewHolder.getInterview().getDuration() <= 0) {
                reportBadData(logInfo + " interview " + interviewHolder.getInterview().getId() + ": has duration=" + interviewHolder.getInterview().getDuration());
                interviewHadError = true;
            }
            if (interviewHolder.getInterview().getMaxResolution() == null || StringsKt.isBlank(interviewHolder.getInterview().getMaxResolution())) {
                interviewHolder.getInterview().setMaxResolution("");
                reportBadData(logInfo + " interview " + interviewHolder.getInterview().getId() + ": has no max_resolution");
                interviewHadError = true;
            }
            if (concertType == ConcertType.Archive && interviewHolder.getInterview().getAudioFormats().isEmpty()) {
                reportBadData(logInfo + " interview " + interviewHolder.getInterview().getId() + ": has no audio_formats");
                interviewHadError = true;
            }
            String interviewLog = "Interview " + interviewHolder.getInterview().getId() + " in " + language.getLogLang() + " " + concertType +
                    " concert " + holder.getItemId();
            if (asianLanguageContainsLatinCharacters(interviewHolder.getInterview().getShortTitle(), language)) {
                logWarning(interviewLog + ": has short_title: " + interviewHolder.getInterview().getShortTitle());
            }
            if (interviewHadError) {
                break;
            }
        }

        // Reaching this line means no fatal rule failed. Reported or patched problems never change
        // the result.
        return true;
    }

    /**
     * Rejects a missing id, a missing name or duplicate state ids. Missing fields inside a state
     * are only reported, and the country still passes.
     */
    public final boolean validateCountry( CountryHolder holder, Language language) {
        if (null == holder) {
            return false;
        }

        final String logInfo = "Invalid "+ language.getLogLang()+" country " + holder.getItemId();
        final CountryEntity country = holder.getEntity();

        if (country.getId() == null || StringsKt.isBlank(country.getId())) {
            return rejectImport(logInfo + ": id is empty. Country import rejected!");
        }
        if (country.getName() == null || StringsKt.isBlank(country.getName())) {
            return rejectImport(logInfo + ": name is empty. Country import rejected!");
        }

        // Gathers the state ids first so duplicates can be found before any state is examined.
        final List<String> stateIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holder.getStates(), 10));
        for (StateEntity stateEntity : holder.getStates()) {
            stateIds.add(stateEntity.getStateId());
        }

        // check unique state identifiers
        if (!(CollectionsKt.toSet(stateIds).size() == stateIds.size())) {
            // Duplicates show up as a set smaller than the list. For example, [a, b, a] gives a
            // set of 2 against 3 entries, so the import is rejected. Two null ids also count as
            // duplicates. A limit of -1 lists every id without truncation.
            return rejectImport( logInfo + ": duplicate state ids "
                    + CollectionsKt.joinToString(stateIds, ",", "[", "]", -1, "...", null) + ". Country import rejected!");
        }

        // The state log prefix uses the holder's item id and the country id, not the state's own
        // id.
        for (StateEntity state : holder.getStates()) {

            String stateLog = "Invalid "+ language.getLogLang()+" state " + holder.getItemId() + " in country " + country.getId();

            // Each state starts with no errors, and all three fields are checked before the loop
            // stops at the first state that had any error.
            boolean hadError = false;
            if (state.getStateId() == null || StringsKt.isBlank(state.getStateId())) {
                reportBadData(stateLog + ": state id is empty");
                hadError = true;
            }
            if (state.getCountryId() == null || StringsKt.isBlank(state.getCountryId())) {
                reportBadData(stateLog + ": state countryId is empty");
                hadError = true;
            }
            if (state.getName() == null || StringsKt.isBlank(state.getName())) {
                reportBadData(stateLog + ": state name is empty");
                hadError = true;
            }

            // if invalid data detected break cycle, but continue with country import
            if (hadError)
                break;
        }

        return true;
    }

    /**
     * A blank description is only reported, and that report is made even when the epoch is
     * rejected right after for a missing id or name.
     */
    public final boolean validateEpoch( FilterItemHolder<EpochEntity> holder, Language language) {
        if (null == holder) {
            return false;
        }

        final String logInfo = "Invalid "+ language.getLogLang()+" epoch " + holder.getItemId();

        final EpochEntity epoch = holder.getEntity();

        if (epoch.getDescription() == null || StringsKt.isBlank(epoch.getDescription())) {
            reportBadData(logInfo + ": description is empty");
        }
        if (epoch.getId() == null || StringsKt.isBlank(epoch.getId())) {
            return rejectImport(logInfo + ": id is empty. Epoch import rejected!");
        }
        if (epoch.getName() == null || StringsKt.isBlank(epoch.getName())) {
            return rejectImport(logInfo + ": name is empty. Epoch import rejected!");
        }

        return checkValidImageType(
                epoch.getImageVariants(),
                ImageVariants.Type.Standard,
                logInfo,
                "Epoch"
        );
    }

    /**
     * The raw type strings are looked up before the blank checks, so find receives them as they
     * arrived, including null. The result of find is then used only after the string itself has
     * passed. An IgnoreLiveConcert item must point at Live content.
     */
    public final boolean validateFeaturedContent( FeaturedContentEntity item, Language language) {
        if (null == item) {
            return false;
        }

        final String logInfo = "Invalid "+ language.getLogLang()+" featured content item ("
                + item.getType() + " " + item.getContentType() + " " + item.getContentId() + ")";
        final FeaturedContentType type = FeaturedContentType.Companion.find(item.getType());
        final FeaturedContentItemType contentType = FeaturedContentItemType.Companion.find(item.getContentType());

        if (item.getContentId() == null || StringsKt.isBlank(item.getContentId())) {
            return rejectImport(logInfo + ": content id is empty. Feature item import rejected!");
        }
        if (item.getType() == null || StringsKt.isBlank(item.getType())) {
            return rejectImport(logInfo + ": type is empty. Feature item import rejected!");
        }
        if (item.getContentType() == null || StringsKt.isBlank(item.getContentType())) {
            return rejectImport(logInfo + ": content type is empty. Feature item import rejected!");
        }
        if (type == null) {
            return rejectImport(logInfo + ": type " +
                    item.getType() + " is invalid. Feature item import rejected!");
        }
        if (contentType == null) {
            return rejectImport(logInfo + ": content type " +
                    item.getContentType() + " is invalid. Feature item import rejected!");
        }
        // No other type is restricted to particular content types here.
        if (type == FeaturedContentType.IgnoreLiveConcert && contentType != FeaturedContentItemType.Live) {
            return rejectImport(logInfo + ": invalid content type " + item.getContentType() + " for type "
                    + item.getType() + ". Feature item import rejected!");
        }
        return true;
    }

    /**
     * Requires a non-blank id and title and both Standard and FilmPromotional images. Everything
     * after that is only reported, with blank text fields replaced by empty strings.
     */
    public final boolean validateFilm( FilmHolder holder, Language language) {
        if (null == holder) {
            return false;
        }

        final FilmEntity film = holder.getEntity();

        final String logInfo = "Invalid "+ language.getLogLang()+" film  " + holder.getItemId();

        if (film.getId() == null || StringsKt.isBlank(film.getId())) {
            return rejectImport(logInfo + ": id is empty. Film import rejected!");
        }
        if (film.getTitle() == null || StringsKt.isBlank(film.getTitle())) {
            return rejectImport(logInfo + ": title is empty. Film import rejected!");
        }
        if (!checkValidImageType(
                film.getImageVariants(),
                ImageVariants.Type.Standard,
                logInfo,
                "Film"
        )) {
            return false;
        }
        if (!checkValidImageType(
                film.getImageVariants(),
                ImageVariants.Type.FilmPromotional,
                logInfo,
                "Film"
        )) {
            return false;
        }
        if (film.getShortDescription() == null || StringsKt.isBlank(film.getShortDescription())) {
            film.setShortDescription("");
            reportBadData(logInfo + ": shortDescription is empty");
        }
        // A duration of zero or less is reported but left unchanged.
        if (film.getDuration() <= 0) {
            reportBadData(logInfo + ": has duration=" + film.getDuration());
        }
        if (film.getMaxResolution() == null || StringsKt.isBlank(film.getMaxResolution())) {
            film.setMaxResolution("");
            reportBadData(logInfo + ": has no max_resolution");
        }
        if (film.getAudioFormats().isEmpty()) {
            reportBadData(logInfo + ": has no audio_formats");
        }
        return true;
    }

    /**
     * The playlist must have at least one work, checked after the image. A blank short description
     * is replaced with an empty string and reported.
     */
    public final boolean validatePlaylist( PlaylistHolder holder, Language language) {
        if (null == holder) {
            return false;
        }

        final PlaylistEntity playlist = holder.getEntity();
        final List<PlaylistWorkEntity> works = holder.getPlaylistWorkEntities();

        final String logInfo = "Invalid "+ language.getLogLang()+" playlist " + holder.getItemId();

        if (playlist.getId() == null || StringsKt.isBlank(playlist.getId())) {
            return rejectImport(logInfo + ": id is empty. Playlist import rejected!");
        }
        if (playlist.getTitle() == null || StringsKt.isBlank(playlist.getTitle())) {
            return rejectImport(logInfo + ": title is empty. Playlist import rejected!");
        }
        if (!checkValidImageType(
                playlist.getImageVariants(),
                ImageVariants.Type.Standard,
                logInfo,
                "Playlist"
        )) {
            return false;
        }
        if (works.isEmpty()) {
            return rejectImport(logInfo + ": contains no works. Playlist import rejected!");
        }
        if (playlist.getShortDescription() == null || StringsKt.isBlank(playlist.getShortDescription())) {
            playlist.setShortDescription("");
            reportBadData(logInfo + ": shortDescription is empty");
        }
        return true;
    }

    /**
     * Uses the same rules as categories and epochs: a non-blank id and name, then a valid Standard
     * image.
     */
    public final boolean validateSeason( FilterItemHolder<SeasonEntity> holder, Language language) {
        if (null == holder) {
            return false;
        }

        final String logInfo = "Invalid "+ language.getLogLang()+" season " + holder.getItemId();
        final SeasonEntity season = holder.getEntity();

        if (season.getId() == null || StringsKt.isBlank(season.getId())) {
            return rejectImport(logInfo + ": id is empty. Season import rejected!");
        }
        if (season.getName() == null || StringsKt.isBlank(season.getName())) {
            return rejectImport(logInfo + ": name is empty. Season import rejected!");
        }

        return checkValidImageType(
                season.getImageVariants(),
                ImageVariants.Type.Standard,
                logInfo,
                "Season"
        );
    }

    /**
     * Only the id and the content must be non-blank; the text has no image or other requirements.
     */
    public final boolean validateTextContent( TextHolder holder, Language language) {
        if (null == holder) {
            return false;
        }

        final String logInfo = "Invalid "+ language.getLogLang()+" text " + holder.getItemId();
        final TextEntity text = holder.getEntity();

        if (text.getId() == null || StringsKt.isBlank(text.getId())) {
            return rejectImport(logInfo + ": id is empty. Text import rejected!");
        }
        if (text.getContent() == null || StringsKt.isBlank(text.getContent())) {
            return rejectImport(logInfo + ": content is empty. Text import rejected!");
        }
        return true;
    }

    /**
     * True only for non-blank text in an Asian language that consists entirely of ASCII letters.
     * For example, "Karl" matches, while "Op 5" or "Karl!" does not. Non-blank text guarantees at
     * least one character, so the pattern's * never matches an empty title here. The Regex is
     * built again on every call.
     */
    private boolean asianLanguageContainsLatinCharacters( String text, Language language) {
        return text != null && !StringsKt.isBlank(text) &&
                language.isAsianLanguage() && new Regex("^[a-zA-Z]*$").matches(text);
    }

    /**
     * True for a whitespace-only value such as "  ", and false for "" and null.
     */
    private boolean isStringBlankButNotEmpty(String value) {
        return value != null && value.length() != 0 && StringsKt.isBlank(value);
    }

    /**
     * Receives non-fatal problems. Every call in this class ignores the returned boolean.
     */
    public abstract boolean reportBadData(String message);

    /**
     * Receives advisory messages, used here for short titles and per-work blocked-country
     * differences.
     */
    public abstract void logWarning(String message);

    /**
     * Receives fatal problems. In most paths its return value becomes the result of the validate
     * method that called it.
     */
    public abstract boolean rejectImport(String message);
}
