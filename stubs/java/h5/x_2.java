package h5;

/** Stand-in for the minified executor that TaskRunnable's merged case 3 hands a job to: runs it at once. */
public class x_2 {
    public void execute(w_2 job) {
        job.run();
    }
}
