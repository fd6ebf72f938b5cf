package unnamed

/**
 * [Job]におけるエラー取得インターフェース
 */
public interface ErrorSource : Job {
    /**
     * 取得したエラー
     */
    public val error: Throwable
}
