/*
 * Holds the email, first name, full name and profile picture URL of one person listed under a
 * NotificationItem. Each field has a plain getter and setter with no checks, so any of them may be
 * null.
 */
package com.jallerio.domain.models.notifications;

public class Subordinate {
    private String Email;
    private String FirstName;
    private String FullName;
    private String ProfilePictureUrl;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getProfilePictureUrl() {
        return ProfilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        ProfilePictureUrl = profilePictureUrl;
    }
}
