package app.ui;

import android.net.Uri;
import android.util.Log;

import com.nathnetwork.fftv.CatchupPlayerActivity;

import java.util.List;

import app.strings.StringDecoder;

/**
 * Player listener for one catchup stream. Only e and r do anything; every other callback is left
 * empty.
 */
public final class CatchupPlayerListener implements D1.J0_2 {
    public final CatchupPlayerActivity activity;
    public final String streamUrl;

    public CatchupPlayerListener(CatchupPlayerActivity activity, String streamUrl) {
        super();
        this.activity = activity;
        this.streamUrl = streamUrl;
    }

    @Override  // D1.J0_2
    public final void B(int first, int second) {
    }

    @Override  // D1.J0_2
    public final void C(int reason, D1.K0_2 oldPosition, D1.K0_2 newPosition) {
    }

    @Override  // D1.J0_2
    public final void F(D1.Z0_2 timeline, int reason) {
    }

    @Override  // D1.J0_2
    public final void H(Z1.b_2 cues) {
    }

    @Override  // D1.J0_2
    public final void J(D1.l0_2 metadata) {
    }

    @Override  // D1.J0_2
    public final void K(D1.s_2 error) {
    }

    @Override  // D1.J0_2
    public final void M(D1.r_2 info) {
    }

    @Override  // D1.J0_2
    public final void N(boolean flag) {
    }

    @Override  // D1.J0_2
    public final void c(boolean flag) {
    }

    @Override  // D1.J0_2
    public final void d(int value) {
    }

    @Override  // D1.J0_2
    public final void e(D1.s_2 error) {
        // On every error the player is reset and a new media source is built from the stored URL,
        // then set and started again. Nothing here counts attempts, so a stream that keeps failing
        // is retried on each error.
        Log.v(StringDecoder.StringDecryptor("ScKit-a6482e3d48f88f6161f6fc12f500503e", "ScKit-d5de672a14f8b1c2"), StringDecoder.StringDecryptor("ScKit-c9d5ee46073ecd0ac079016c938388247244c2cf6170bda74266a4c74c298c1e", "ScKit-d5de672a14f8b1c2"));
        // Restart playback of the same stream after an error
        CatchupPlayerActivity activity = this.activity;
        activity.player.W();
        // streamUrl is fixed at construction, so every retry targets the same address.
        j2.a_2 mediaSource = CatchupPlayerActivity.buildMediaSource(Uri.parse(this.streamUrl), activity.dataSourceFactory);
        activity.player.O(mediaSource);
        activity.player.J();
    }

    @Override  // D1.J0_2
    public final void f(D1.b1_2 tracks) {
    }

    @Override  // D1.J0_2
    public final void g(E2.z_2 videoSize) {
    }

    @Override  // D1.J0_2
    public final void j(boolean flag) {
    }

    @Override  // D1.J0_2
    public final void k() {
    }

    @Override  // D1.J0_2
    public final void l(List list) {
    }

    @Override  // D1.J0_2
    public final void m(D1.I0_2 events) {
    }

    @Override  // D1.J0_2
    public final void n(int value, boolean flag) {
    }

    @Override  // D1.J0_2
    public final void o(int value, boolean flag) {
    }

    @Override  // D1.J0_2
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override  // D1.J0_2
    public final void p(u2.c_2 attributes) {
    }

    @Override  // D1.J0_2
    public final void q(float value) {
    }

    @Override  // D1.J0_2
    public final void r(D1.E0_2 parameters) {
        // This callback only writes a verbose log line and does not change the player.
        Log.v(StringDecoder.StringDecryptor("ScKit-a6482e3d48f88f6161f6fc12f500503e", "ScKit-d5de672a14f8b1c2"), StringDecoder.StringDecryptor("ScKit-c50e06db779bd6459c4a6ddf2a28c871e11a14eb58b4e279182a5659baa3e575dacbccfd79fe02e252b391a364d568f6", "ScKit-d5de672a14f8b1c2"));
    }

    @Override  // D1.J0_2
    public final void t(J2.z_2 size) {
    }

    @Override  // D1.J0_2
    public final void u(int value) {
    }

    @Override  // D1.J0_2
    public final void v(D1.H0_2 commands) {
    }

    @Override  // D1.J0_2
    public final void x(D1.j0_2 item, int reason) {
    }

    @Override  // D1.J0_2
    public final void z(boolean flag) {
    }
}
