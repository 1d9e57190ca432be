/*
 * Looks up string resources that vary by the cached user's offering. The offeringName is mapped to
 * a prefix, joined with a resource entry name, and resolved through getIdentifier in the app
 * package. getOfferingString starts from a resource id and falls back to the unprefixed resource
 * when no user is cached or the offering is unknown. getOfferingStringByName starts from a bare
 * name and uses "k12_" for unknown offerings. Both return "" when the prefixed resource can't be
 * loaded.
 */
package com.jallerio.util;

import android.content.Context;

import com.jallerio.SessionManager;

public class LocalizedStrings {

    public static String getOfferingString(Context context, int id, Object... args) {
        if (SessionManager.getCachedUserInfo() == null) {
            // With no args the raw text is returned unformatted, so a literal % in it is not
            // treated as a format specifier.
            if (args == null || args.length == 0) {
                return context.getString(id);
            } else {
                return context.getString(id, args);
            }
        }

        String resourceEntryName = context.getResources().getResourceEntryName(id);
        String nameKey = SessionManager.getCachedUserInfo().settings.offeringName;
        // Offering-specific string resources are named with a prefix per offering
        switch (nameKey) {
            case "K12":
                nameKey = "k12_";
                break;
            case "HigherEducation":
                nameKey = "high_";
                break;
            case "Corporate":
                nameKey = "corp_";
                break;
            case "Offering1":
                nameKey = "merck_";
                break;

            default:
                return context.getString(id);
        }

        // e.g. entry "welcome" with offering "Corporate" becomes "corp_welcome".
        nameKey += resourceEntryName;
        // getIdentifier returns 0 when no such resource exists; getString(0) then throws
        // Resources.NotFoundException, which the catch turns into "".
        int identifier = context.getResources().getIdentifier(nameKey, "string", context.getPackageName());
        try {
            if (args == null || args.length == 0) {
                return context.getString(identifier);
            } else {
                return context.getString(identifier, args);
            }
        } catch (Exception e) {
            return "";
        }

    }

    public static String getOfferingStringByName(Context context, String nameKey_, Object... args) {
        // Needs cached user info with a non-null offeringName; this method has no fallback when
        // the user info is missing.
        String nameKey = SessionManager.getCachedUserInfo().settings.offeringName;

        switch (nameKey) {
            case "K12":
                nameKey = "k12_";
                break;
            case "HigherEducation":
                nameKey = "high_";
                break;
            case "Corporate":
                nameKey = "corp_";
                break;
            case "Offering1":
                nameKey = "merck_";
                break;
            // Unknown offerings fall back to the K12 strings
            default:
                nameKey = "k12_";
                break;
        }

        nameKey += nameKey_;
        int identifier = context.getResources().getIdentifier(nameKey, "string", context.getPackageName());
        try {
            if (args == null || args.length == 0) {
                return context.getString(identifier);
            } else {
                return context.getString(identifier, args);
            }
        } catch (Exception e) {
            return "";
        }

    }
}
