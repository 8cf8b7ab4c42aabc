// Stand-in for the PrettyDialog library, which cannot be had here: only what the app's quizzes call.
package libs.mjn.prettydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A dialog built in code: a tinted icon, a title, a message and one button per addButton, each
 * button calling its own callback. The setters return the dialog so calls can be chained.
 */
public class PrettyDialog extends Dialog {

    private final LinearLayout content;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;

    public PrettyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextSize(20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, padding / 2, 0, padding);
        content.addView(icon);
        content.addView(title);
        content.addView(message);
        setContentView(content);
        getWindow().setWindowAnimations(R.style.pdlg_default_animation);
    }

    public PrettyDialog setIcon(int iconRes, int tintColourRes, final PrettyDialogCallback callback) {
        icon.setImageResource(iconRes);
        icon.setColorFilter(ContextCompat.getColor(getContext(), tintColourRes));
        icon.setOnClickListener(v -> callback.onClick());
        return this;
    }

    public PrettyDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public PrettyDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public PrettyDialog addButton(String text, int textColourRes, int backgroundColourRes,
                                  final PrettyDialogCallback callback) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(getContext(), textColourRes));
        button.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColourRes));
        button.setOnClickListener(v -> callback.onClick());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = message.getPaddingBottom() / 2;
        content.addView(button, params);
        return this;
    }
}
