// Stand-in for androidx.appcompat's AlertDialog, over the platform AlertDialog: title, icon, message, items,
// three buttons and a custom view, each calling its listener.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertController;

public class CompatAlertDialog extends AlertDialog {
    public final AlertController controller = new AlertController();

    CompatAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (controller.mView != null) {
            setView(controller.mView);
        }
        super.onCreate(savedInstanceState);
    }

    public static class AlertParams {
        public CharSequence mTitle, mMessage, mPositiveButtonText, mNegativeButtonText, mNeutralButtonText;
        public int mIconId;
        public CharSequence[] mItems;
        public DialogInterface.OnClickListener mOnClickListener, mPositiveButtonListener, mNegativeButtonListener, mNeutralButtonListener;
    }

    public static class Builder {
        public final AlertParams params = new AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CompatAlertDialog create() {
            final CompatAlertDialog dialog = new CompatAlertDialog(context);
            dialog.setTitle(params.mTitle);
            dialog.setIcon(params.mIconId);
            dialog.setMessage(params.mMessage);
            dialog.setButton(BUTTON_POSITIVE, params.mPositiveButtonText, params.mPositiveButtonListener);
            dialog.setButton(BUTTON_NEGATIVE, params.mNegativeButtonText, params.mNegativeButtonListener);
            dialog.setButton(BUTTON_NEUTRAL, params.mNeutralButtonText, params.mNeutralButtonListener);
            // Only a plain item list is built, and a tap always dismisses; the library also offers
            // adapters and single- or multi-choice lists.
            if (params.mItems != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, params.mItems));
                list.setOnItemClickListener((parent, view, position, id) -> {
                    params.mOnClickListener.onClick(dialog, position);
                    dialog.dismiss();
                });
                dialog.controller.mView = list;
            }
            return dialog;
        }
    }
}
