package air.com.lhyy.knowfruit;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
