// Stand-in for the QuickBlox SDK class QBUser: a chat user (login, password, e-mail, name, custom data, tags).
package com.quickblox.users.model;

import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.model.QBEntity;

import java.util.Objects;

/**
 * Unlike the SDK's QBUser, this stub has no no-argument constructor and no setters for login or
 * e-mail, so both can only be given when the user is constructed.
 */
public class QBUser extends QBEntity {

    private String login;
    private String password;
    private String oldPassword;
    private String email;
    private String fullName;
    private String customData;
    private StringifyArrayList<String> tags;

    public QBUser(String login, String password) {
        this(login, password, null);
    }

    public QBUser(String login, String password, String email) {
        this.login = login;
        this.password = password;
        this.email = email;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public StringifyArrayList<String> getTags() {
        return tags;
    }

    public void setTags(StringifyArrayList<String> tags) {
        this.tags = tags;
    }

    /** Users with an id are equal when their ids are; so a list can drop the session user. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QBUser) || getId() == null) {
            return false;
        }
        return getId().equals(((QBUser) other).getId());
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : Objects.hashCode(login);
    }

    @Override
    public String toString() {
        return "QBUser{id=" + getId() + ", login=" + login + ", fullName=" + fullName + "}";
    }
}
