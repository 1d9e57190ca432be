/*
 * Shows one badge in a centered, untitled dialog with its title, points, message and image.
 * newInstance stores the badge in the fragment's arguments, and showDialog adds the fragment
 * through a transaction. onCreateDialog later reads the badge back from those arguments, binds the
 * views and fills them. onResume then sizes and places the window, and the close view dismisses
 * the dialog.
 */
package com.jallerio.presention.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.learningcurve_plp.R;
import com.jallerio.domain.models.badges.Badge;

public class BadgeDetailsDialog extends BaseDialogFragment {

    /**
     * Tag under which showDialog adds the fragment; its value is the simple name of
     * BaseDialogFragment.
     */
    private static final String TAG = BaseDialogFragment.class.getSimpleName();

    /**
     * Key
     */
    private static final String BADGE_KEY = "BADGE_KEY";

    /**
     * Dialog
     */
    private Dialog dialog;

    /**
     * Views
     */
    @BindView(R.id.containerView)
    RelativeLayout containerView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.message)
    TextView message;

    /**
     * Data
     */
    private Badge badge;

    /**
     * The badge travels in the arguments bundle rather than a field, so the fragment framework
     * hands it back when it recreates the dialog.
     */
    public static BadgeDetailsDialog newInstance(Badge badge) {
        BadgeDetailsDialog dialogFragment = new BadgeDetailsDialog();
        Bundle args = new Bundle();
        args.putParcelable(BADGE_KEY, badge);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public static void showDialog(FragmentManager fragmentManager, Badge badge) {
        FragmentTransaction transaction
                = fragmentManager.beginTransaction();
        BadgeDetailsDialog dialogFragment = newInstance(badge);
        transaction.add(dialogFragment, TAG);
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, at the cost that this transaction may be lost if the host is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        // hiding the title bar of this dialog
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_badge_details);
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // dialog's content.
        ButterKnife.bind(this, dialog);

        // Get Arguments
        badge = getArguments().getParcelable(BADGE_KEY);
        name.setText(badge.title);
        // Prefixing "" turns the int into text, so 10 points becomes "10" before it is placed into
        // the str_point format.
        points.setText(getString(R.string.str_point, ""+badge.points));
        message.setText(badge.message);
        // Glide shows empty_image while the URL loads and also when loading fails; dontAnimate
        // makes the result appear without a fade.
        Glide.with(getContext())
                .load(badge.imageUrl)
                .placeholder(R.drawable.empty_image)
                .error(R.drawable.empty_image)
                .dontAnimate()
                .into(image);

        return dialog;
    }

    @Override
    protected View getContainerView() {
        return containerView;
    }

    @OnClick(R.id.close)
    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, after the dialog window exists, so the wrap-content size,
        // centering and rounded background are reapplied each time.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.drawable.shape_white_rectangle_rounded_empty_padding);
        }
    }

}
