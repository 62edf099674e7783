package unnamed;

/**
 * 任务的内容，由 BaseTask.execute 运行
 */
public interface TaskSource {

    /**
     * Takes nothing and returns nothing, so any result has to leave through the implementing
     * object.
     */
    void run();
}
