// Stand-in for the QuickBlox SDK enum QBDialogType: one-to-one or group dialog.
package com.quickblox.chat.model;

/**
 * Lacks the PUBLIC_GROUP value of the SDK enum.
 */
public enum QBDialogType {
    PRIVATE,
    GROUP
}
