// Stand-in for the PrettyDialog library, which cannot be had here: only what the app's quizzes call.
package libs.mjn.prettydialog;

/**
 * Called when the dialog's icon or one of its buttons is tapped.
 */
public interface PrettyDialogCallback {
    void onClick();
}
