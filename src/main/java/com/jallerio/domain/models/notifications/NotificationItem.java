/*
 * Holds one notification and turns its AppsRedirectionURL, a slash-separated path, into a
 * redirection type and lookup values. getNotificationRedirectionType splits the URL into the
 * redirectionURL segments and maps the first segment to a type string. The id helpers such as
 * roundId scan those same segments, so they rely on that getter having run first with a non-null
 * URL. The other fields are plain values with getters and setters, and both lists start empty
 * rather than null.
 */
package com.jallerio.domain.models.notifications;

import java.util.ArrayList;

public class NotificationItem {
    private static final String TAG = "NotificationItem";
    private String CreationDate;
    private String IconKey;
    private ArrayList<String> IssuersProfilePicturesUrls = new ArrayList<>();
    private String Message;
    private String NotificationId;
    private String AppsRedirectionURL;

    /**
     * Can be set directly through the public setter, but whenever AppsRedirectionURL is non-null
     * the getter replaces that value with the one derived from the URL.
     */
    private String notificationRedirectionType;


    public String getNotificationRedirectionType() {
        // With a null URL the split is skipped, and the last stored type, possibly null, is
        // returned unchanged.
        if(AppsRedirectionURL != null){
            redirectionURL = AppsRedirectionURL.split("/");
           setNotificationRedirectionType();
        }
        return notificationRedirectionType;
    }

    public void setNotificationRedirectionType(String notificationRedirectionType) {
        this.notificationRedirectionType = notificationRedirectionType;
    }

    /**
     * Filled only by getNotificationRedirectionType, so it stays null until that getter runs with
     * a non-null URL.
     */
    private String[] redirectionURL;

    /**
     * Matches the first segment case-sensitively, so "Plan/3" falls to "none", while the segment
     * after "spaces" is compared ignoring case.
     */
    private void setNotificationRedirectionType() {
        // split drops trailing empty strings, so "/" yields no segments and lands in the else
        // branch, while "" yields one empty segment and reaches default.
        if (redirectionURL.length > 0) {
            switch (redirectionURL[0]) {
                case "coursedetails":
                    notificationRedirectionType = "courseDetails";
                    break;
                case "plan":
                    notificationRedirectionType = "plan";
                    break;
                case "badges":
                    notificationRedirectionType = "badges";
                    break;
                case "materials":
                    notificationRedirectionType = "materials";
                    break;
                case "spaces":

                    // For example, "spaces/Events/7" becomes space-events, while "spaces" alone or
                    // "spaces/abc" becomes spaceWall.
                    if(redirectionURL.length > 1 && "postcomments".equalsIgnoreCase(redirectionURL[1])){
                        notificationRedirectionType = "spacePostComments";
                    }else if(redirectionURL.length > 1 && "materials".equalsIgnoreCase(redirectionURL[1])){
                        notificationRedirectionType = "space-materials";
                    }
                    else if(redirectionURL.length > 1 && "events".equalsIgnoreCase(redirectionURL[1])){
                        notificationRedirectionType = "space-events";
                    }else {
                        notificationRedirectionType = "spaceWall";
                    }

                    break;
                default:
                    notificationRedirectionType = "none";
                    break;
            }
        } else {
            notificationRedirectionType = "none";
        }
    }

    /**
     * Returns the segment after the first one that contains the key as a substring. For example,
     * "coursedetails/courseId/42" gives "42" for courseId, and a URL with no matching segment
     * gives null.
     */
    private String parameterValue(String parameterKey) {
        for (int i = 0; i < redirectionURL.length; i++) {
            if (redirectionURL[i].contains(parameterKey)) {
                return redirectionURL[i + 1];
            }
        }
        return null;
    }

    public String roundId() {
        return parameterValue("courseId");
    }

    public String sessionId() {
        return parameterValue("sessionId");
    }

    public String studentId() {
        return parameterValue("studentId");
    }

    public String spaceId() {
        return parameterValue("spaceId");
    }

    /**
     * The key is spelled postID, and contains is case-sensitive, so a segment spelled postId does
     * not match.
     */
    public String postId() {
        return parameterValue("postID");
    }

    public String folderId() {
        return parameterValue("folderId");
    }

    public String folderName() {
        return parameterValue("folderName");
    }


    private boolean IsSeen;
    private ArrayList<Subordinate> Subordinates = new ArrayList<>();

    public String getCreationDate() {
        return CreationDate;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public String getIconKey() {
        return IconKey;
    }

    public void setIconKey(String iconKey) {
        IconKey = iconKey;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this item.
     */
    public ArrayList<String> getIssuersProfilePicturesUrls() {
        return IssuersProfilePicturesUrls;
    }

    public void setIssuersProfilePicturesUrls(ArrayList<String> issuersProfilePicturesUrls) {
        IssuersProfilePicturesUrls = issuersProfilePicturesUrls;
    }

    public void setAppsRedirectionURL(String appsRedirectionURL) {
        AppsRedirectionURL = appsRedirectionURL;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(String notificationId) {
        NotificationId = notificationId;
    }

    public boolean isIsSeen() {
        return IsSeen;
    }

    public void setIsSeen(boolean isSeen) {
        IsSeen = isSeen;
    }

    public ArrayList<Subordinate> getSubordinates() {
        return Subordinates;
    }

    public void setSubordinates(ArrayList<Subordinate> subordinates) {
        Subordinates = subordinates;
    }


}
