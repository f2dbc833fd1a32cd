package app.http

/**
 * Parts of a request: its call, its pipeline and related data.
 */
public interface HttpRequestData {
    /**
     * Implementations supply every part. The interface holds no state of its own.
     */
    public fun headers(): ti.p_2
    public fun call(): pi.b_2
    public fun pipeline(): RequestPipeline
    public fun body(): ti.g0_2
    public fun bodyType(): pj.l_2
    public fun executionContext(): ti.c0_2
}
