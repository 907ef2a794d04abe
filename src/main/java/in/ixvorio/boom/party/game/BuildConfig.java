package in.ixvorio.boom.party.game;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
