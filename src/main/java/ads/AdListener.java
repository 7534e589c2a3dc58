package ads;

/**
 * Listener for a banner's ad. It has no callbacks of its own yet.
 */
public class AdListener {
}
