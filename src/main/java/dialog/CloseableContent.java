package dialog;

/**
 * The content that a CloseClickListener closes; the one shared closeListener hears each close click.
 */
public class CloseableContent {
    public static CloseListener closeListener;

    public interface CloseListener {
        void onCloseClick();
    }
}
