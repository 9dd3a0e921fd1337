/*
 * Singleton whose getters and setters read and write static fields, so every caller shares one
 * executor supplier, pool and encoder. Each getter returns null until its matching setter runs.
 */
package unnamed;

public final class PipelineConfigHolder {

    /**
     * These are public and static, so code can also change them without going through INSTANCE.
     */
    public static ExecutorSupplier executorSupplier;
    public static Pool pool;
    public static ImageEncoder imageEncoder;
    public static final PipelineConfigHolder INSTANCE = new PipelineConfigHolder();

    private PipelineConfigHolder() {
        super();
    }

    public final ExecutorSupplier getExecutorSupplier() {

        return executorSupplier;
    }

    public final Pool getPool() {

        return pool;
    }

    public final ImageEncoder getImageEncoder() {

        return imageEncoder;
    }

    public final void setExecutorSupplier(ExecutorSupplier executorSupplier) {

        PipelineConfigHolder.executorSupplier = executorSupplier;
    }

    public final void setPool(Pool pool) {

        PipelineConfigHolder.pool = pool;
    }

    public final void setImageEncoder(ImageEncoder imageEncoder) {

        PipelineConfigHolder.imageEncoder = imageEncoder;
    }

}
