package h5;

/**
 * Stand-in for a minified class of the networking library that TaskRunnable's merged case 3
 * names: the job an executor (x_2) runs. No behaviour of its own.
 */
public class w_2 implements Runnable {
    @Override
    public void run() {
    }
}
