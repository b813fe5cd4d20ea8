package androidx.activity;

/**
 * The app's own merged lambda Runnables, which the minifier placed in this package: the owner is
 * the object the lambda captured, the code picks the job (b_2's).
 * 27: the tile home's receiver (ActionReceiver), five seconds after its message: the tile home
 * closes.
 */
public final class e_2 extends b_2 {

    public e_2(Object owner, int code) {
        super(owner, code);
    }
}
