/*
 * Turns a list of TapTargetConfig entries into MaterialTapTargetPrompt prompts and plays them in
 * list order as one MaterialTapTargetSequence. The current sequence is kept in the sequence field
 * so that cancel can finish it later. showSequence always cancels first, so EventBus subscribers
 * see BooleanEvent false and then true each time a new sequence starts.
 */
package com.jallerio.tutorial.showcase;

import android.app.Activity;

import androidx.core.content.res.ResourcesCompat;

import com.learningcurve_plp.R;
import com.jallerio.domain.interactors.events.BooleanEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

/**
 * Singleton that shows one tap-target sequence at a time and posts a BooleanEvent so
 * other components know whether a showcase is on screen.
 */
public class ActivityNavigator {

    MaterialTapTargetSequence sequence;


    private static final ActivityNavigator instance = new ActivityNavigator();


    private ActivityNavigator() {
    }

    /**
     * Every prompt gets a rectangle shape, the guide_bg background and auto-dismiss turned off;
     * optional parts use -1 or null in the config to mean absent.
     */
    private MaterialTapTargetPrompt buildTapTarget(TapTargetConfig config, Activity activity) {

        MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(activity);

        // Target the configured view unless no id is set while the multi-action button is present
        if (config.getViewId() != -1 || activity.findViewById(R.id.fab_multi_actions) == null) {
            builder.setTarget(activity.findViewById(config.getViewId()));
            builder.setTargetRenderView(activity.findViewById(config.getViewId()));
        }


        // Radius and text width are passed as int dimension resource ids, which matches the
        // R.dimen defaults in TapTargetConfig.
        builder.setFocalRadius(config.getCircleRadius())
                .setPrimaryText(config.getTitleRes())
                .setAnimationInterpolator(config.getInterpolator())
                .setMaxTextWidth(config.getMaxTextWidth())
                .setAutoDismiss(false)
                .setBackgroundColour(ResourcesCompat.getColor(activity.getResources(), R.color.guide_bg, null));


        if (config.getIconRes() != -1) {
            builder.setIcon(config.getIconRes());
        }


        if (config.getDescriptionRes() != -1) {
            builder.setSecondaryText(config.getDescriptionRes());
        }

        // A target colour of -1 falls back to whiteGray; any other value is resolved as a colour
        // resource id with no theme.
        int color = config.getTargetColor() == -1 ? R.color.whiteGray : config.getTargetColor();
        builder.setFocalColour(ResourcesCompat.getColor(activity.getResources(), color, null));

        if (config.getListener() != null) {
            builder.setPromptStateChangeListener(config.getListener());
        }


        builder
                .setPromptBackground(new RectanglePromptBackground())
                .setPromptFocal(new RectanglePromptFocal());

        return builder.create();

    }

    public static ActivityNavigator getInstance() {
        return instance;
    }

    /**
     * The false event is posted even when no sequence exists yet, as on the first showSequence
     * call.
     */
    public void cancel(Activity activity) {
        EventBus.getDefault().post(new BooleanEvent(false));
        if (sequence != null) {
            sequence.finish();
        }
    }

    public void showSequence(List<TapTargetConfig> targetConfigs, Activity activity,
                             MaterialTapTargetSequence.SequenceCompleteListener listener) {
        cancel(activity);
        // A new sequence is built on each call, and prompts are added in the order of the config
        // list.
        sequence = new MaterialTapTargetSequence();
        for (TapTargetConfig config : targetConfigs) {
            sequence.addPrompt(buildTapTarget(config, activity));
        }

        sequence.setSequenceCompleteListener(listener);

        sequence.show();
        EventBus.getDefault().post(new BooleanEvent(true));
    }

}
