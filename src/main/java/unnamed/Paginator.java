/*
 * Strategy mapping paging inputs to an int. Factory.create reports a negative count through
 * Checks.fail and otherwise returns a FixedPagesPaginator for it.
 */
package unnamed;

public interface Paginator {
    int paginate(int pageIndex, int currentPage, float pagesToLoadRatio, int selectedPage, int pagesCount);

    final class Factory {
        public static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public final Paginator create(int i) {
            if (!(i >= 0)) {
                Checks.fail("pages should be greater than or equal to 0. You have used " + i + ".");
            }
            return new FixedPagesPaginator(i);
        }
    }

    Factory pagerFactory = Factory.INSTANCE;
}
