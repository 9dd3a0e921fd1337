/*
 * Groups the three base URLs read from a manifest's meta block into one value object. The static
 * from method maps the request URL to the session API URL, the thumbnails base URL to the image
 * base URL and the blocklists base URL to the blocklist base URL. equals and hashCode use all
 * three fields, so two instances with the same URLs are interchangeable as map keys or in
 * comparisons.
 */
package com.novoda.dch.model.api;

import com.novoda.dch.json.responses.manifest.ManifestJson;
import com.novoda.dch.util.Objects;

public class ManifestBaseUrls {

    private final String sessionApiUrl;
    private final String imageBaseUrl;
    private final String blocklistBaseUrl;

    /**
     * Requires the manifest to have meta data, since getMeta's result is dereferenced directly.
     */
    public static ManifestBaseUrls from(ManifestJson.Manifest manifest) {
        ManifestJson.Manifest.Meta meta = manifest.getMeta();
        return new ManifestBaseUrls(meta.getRequestUrl(), meta.getThumbnailsBaseUrl(), meta.getBlocklistsBaseUrl());
    }

    public ManifestBaseUrls(String sessionApiUrl, String imageBaseUrl, String blocklistBaseUrl) {
        this.sessionApiUrl = sessionApiUrl;
        this.imageBaseUrl = imageBaseUrl;
        this.blocklistBaseUrl = blocklistBaseUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ManifestBaseUrls)) {
            return false;
        } else {
            ManifestBaseUrls other = (ManifestBaseUrls) o;

            // Each field is compared with Objects.equals, so two nulls in the same field count as
            // equal.
            return Objects.equals(getSessionApiUrl(), other.getSessionApiUrl()) &&
                    Objects.equals(getImageBaseUrl(), other.getImageBaseUrl()) &&
                    Objects.equals(getBlocklistBaseUrl(), other.getBlocklistBaseUrl());
        }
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
        // Uses the same three getters as equals, which keeps equal instances on equal hash codes.
        return Objects.hash(getSessionApiUrl(), getImageBaseUrl(), getBlocklistBaseUrl());
    }

}
