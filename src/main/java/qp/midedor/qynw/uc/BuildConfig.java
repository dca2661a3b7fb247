package qp.midedor.qynw.uc;

public final class BuildConfig {
    public BuildConfig() {
    }

    public static final boolean DEBUG = true;
}
