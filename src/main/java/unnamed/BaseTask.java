/*
 * Holds a task source whose run happens only when a subclass calls execute, at a time its own
 * start chooses.
 */
package unnamed;

/**
 * 任务基类：子类在 start 中决定何时 execute，execute 运行任务来源给出的内容
 */
public abstract class BaseTask {

    private final TaskSource source;

    public BaseTask(TaskSource source) {
        this.source = source;
    }

    public abstract void start();

    protected void execute() {
        source.run();
    }
}
