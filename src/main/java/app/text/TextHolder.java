package app.text;

/**
 * Simple text holder.
 */
public final class TextHolder {

    public TextHolder() {
    }

    /**
     * Null until assigned, so readers must handle a missing text.
     */
    public String text;

}
