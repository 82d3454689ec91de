package net.prironor.qtrack.fullscreen;

public final class R {
    private R() {
    }
}
