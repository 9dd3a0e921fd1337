/*
 * Supplies an image request, its listeners and a cache key factory.
 */
package unnamed;

import java.util.List;

public interface RequestSource {

    public ImageRequest getImageRequest();

    public List getListeners();

    public CacheKeyFactory getCacheKeyFactory();
}
