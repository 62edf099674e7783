/*
 * Task built from a TaskSource, whose start() runs the base task's execute() right away.
 */
package unnamed;

public class StartableTask extends BaseTask {
    public StartableTask(TaskSource taskDefinition) {
        super(taskDefinition);
    }

    @Override
    public void start() {
        execute();
    }
}
