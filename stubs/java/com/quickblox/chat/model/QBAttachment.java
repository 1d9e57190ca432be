// Stand-in for the QuickBlox SDK class QBAttachment: a message attachment (the app passes none).
package com.quickblox.chat.model;

/**
 * This class is empty, unlike the SDK class, which carries the attachment's type, id and URL.
 */
public class QBAttachment {
}
