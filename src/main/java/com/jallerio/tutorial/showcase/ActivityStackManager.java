/*
 * Supplies the tutorial steps for a screen and records in PreferenceStore that a screen's tutorial
 * has been shown. getStepsFor chooses steps by the simple name of the screen class and returns an
 * empty list for any screen without a case. markDisplayed writes a true flag under a key derived
 * from the name it is given.
 */
package com.jallerio.tutorial.showcase;

import com.learningcurve_plp.R;
import com.jallerio.util.PreferenceStore;
import com.jallerio.presention.ui.activities.HomeActivity;
import com.jallerio.presention.ui.activities.NotificationsActivity;
import com.jallerio.presention.ui.fragments.MoreFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ActivityStackManager {

    private static final ActivityStackManager instance = new ActivityStackManager();

    private final PreferenceStore preferences;


    private ActivityStackManager(){
        preferences = PreferenceStore.getInstance();

        Arrays.asList(
                HomeActivity.class.getSimpleName(),
                MoreFragment.class.getSimpleName(),
                NotificationsActivity.class.getSimpleName()
        );

    }

    public static ActivityStackManager getInstance() {
        return instance;
    }



    /**
     * For example, HomeActivity becomes HomeActivityAlreadyDisplayed.
     */
    private String alreadyDisplayedKey(String simpleName){
        return simpleName + "AlreadyDisplayed";
    }


    public List<TapTargetConfig> getStepsFor(Class screen, Map<String, Boolean> results){
        List<TapTargetConfig> configList = new ArrayList<>();

       // Case labels are matched against getSimpleName, so renaming HomeActivity would make this
       // return no steps.
       switch (screen.getSimpleName()){
           case "HomeActivity":
               // The prompts appear in this order: courses, catalog, search, more.
               configList.add(new TapTargetConfig(R.id.tab_courses_id,R.string.user_guide_home_course_tab));
               configList.add(new TapTargetConfig(R.id.tab_catalog_id,R.string.walkthrough_sub_2));
               configList.add(new TapTargetConfig(R.id.tab_search_id,R.string.walkthrough_sub_3));
               configList.add(new TapTargetConfig(R.id.tab_more_id,R.string.user_guide_home_more_tab));
               break;
       }
        return configList;
    }

    public void markDisplayed(String activityStackName){
        preferences.putBoolean(alreadyDisplayedKey(activityStackName),true);
    }
}
