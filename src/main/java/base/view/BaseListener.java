package base.view;

/**
 * Common parent of the screen listeners a presenter reports to. Every screen that attaches
 * itself to a presenter implements it.
 */
public interface BaseListener {

    /**
     * Shows a message about a failed server call.
     */
    void showServerError(String message);
}
