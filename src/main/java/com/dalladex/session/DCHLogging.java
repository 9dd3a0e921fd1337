/*
 * Two error reporters that every session also offers: one for a missing image variant at a given
 * aspect ratio, and one for a bad translation with its list of errors.
 */
package com.dalladex.session;

import com.dalladex.api.concert.responses.ImageVariants;
import com.dalladex.api.log.ErrorLogService;

import java.util.List;

public interface DCHLogging {
    void sendNoImageVariantFoundError(List<ImageVariants.ImageVariant> list, double aspectRatio, String componentName, String requirements);
    void sendBadTranslationError(ErrorLogService.BadTranslationType badTranslationType, String originalString, String context, List<String> errors);
}
