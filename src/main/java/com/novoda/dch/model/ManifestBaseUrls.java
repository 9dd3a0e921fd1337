/*
 * Holds the three base URLs read from a manifest's meta section as an immutable value, built
 * either directly or through from, and compared field by field so equal URL sets behave alike as
 * map keys or set members.
 */
package com.novoda.dch.model;

import com.novoda.dch.json.responses.manifest.ManifestJson;
import com.novoda.dch.json.responses.manifest.ManifestJson;
import com.novoda.dch.util.Objects;

public class ManifestBaseUrls {
    private final String sessionApiUrl;
    private final String imageBaseUrl;
    private final String blocklistBaseUrl;

    public ManifestBaseUrls(String sessionApiUrl, String imageBaseUrl, String blocklistBaseUrl) {
        this.sessionApiUrl = sessionApiUrl;
        this.imageBaseUrl = imageBaseUrl;
        this.blocklistBaseUrl = blocklistBaseUrl;
    }

    /**
     * Maps the meta request URL to the session API URL, the thumbnails base to the image base and
     * the blocklists base to the blocklist base; a manifest without meta throws a
     * NullPointerException here.
     */
    public static ManifestBaseUrls from(ManifestJson.Manifest manifestJson) {
        ManifestJson.Manifest.Meta meta = manifestJson.getMeta();
        return new ManifestBaseUrls(meta.getRequestUrl(), meta.getThumbnailsBaseUrl(), meta.getBlocklistsBaseUrl());
    }

    /**
     * All three URLs must match; this stays in step with hashCode, which hashes the same three
     * values.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj
                || (obj instanceof ManifestBaseUrls
                && Objects.equals(getSessionApiUrl(), ((ManifestBaseUrls) obj).getSessionApiUrl())
                && Objects.equals(getImageBaseUrl(), ((ManifestBaseUrls) obj).getImageBaseUrl())
                && Objects.equals(getBlocklistBaseUrl(), ((ManifestBaseUrls) obj).getBlocklistBaseUrl()));
    }

    public String getBlocklistBaseUrl() {
        return blocklistBaseUrl;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getSessionApiUrl() {
        return sessionApiUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getSessionApiUrl(), getImageBaseUrl(), getBlocklistBaseUrl());
    }
}
