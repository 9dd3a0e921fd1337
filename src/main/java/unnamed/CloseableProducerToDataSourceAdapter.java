/*
 * Adapts a producer into a data source whose results are CloseableReferences and keeps their
 * reference counts paired. Each incoming result is cloned before the superclass keeps it, each
 * read returns a further clone, and disposal closes the held reference. The untyped onResult and
 * dispose overrides cast and forward to typed helpers.
 */
package unnamed;

public class CloseableProducerToDataSourceAdapter extends AbstractProducerToDataSourceAdapter {

    public CloseableProducerToDataSourceAdapter(
            Producer producer, ProducerContext producerContext, ProducerListener producerListener) {

        super(producer, producerContext, producerListener);
    }

    public void disposeTyped(CloseableReference decodedImage) {

        CloseableReference.closeReference(decodedImage);
    }

    @Override
    public CloseableReference getClosableResult() {

        // Callers get their own clone, so closing it leaves the adapter's held reference open.
        return CloseableReference.cloneReference((CloseableReference) super.getClosableResult());
    }

    public static DataSource create(
            Producer producer, ProducerContext producerContext,
            ProducerListener producerListener) {

        // Tracing wraps only construction, and the matching isTracing checks keep begin and end
        // paired.
        if (Tracer.isTracing()) {
            Tracer.beginSection("CloseableProducerToDataSourceAdapter#create");
        }

        CloseableProducerToDataSourceAdapter adapter = new CloseableProducerToDataSourceAdapter(
                producer, producerContext, producerListener);

        if (Tracer.isTracing()) {
            Tracer.endSection();
        }

        return adapter;
    }

    public void onResultInternal(CloseableReference closeableReference, int status, Consumer2 consumer2) {

        // Cloning here lets the caller keep ownership of the reference it passed in and close it
        // after this call returns.
        super.onResult(CloseableReference.cloneReference(closeableReference), status,
                consumer2);
    }


    @Override
    public void onResult(Object o, int status,
                            Consumer2 consumer2) {

        onResultInternal((CloseableReference) o, status, consumer2);
    }


    @Override
    public void dispose(Object o) {

        disposeTyped((CloseableReference) o);
    }
}
