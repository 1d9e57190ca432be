/*
 * Type for events returned under TodaysEvents; it adds nothing to EventObject.
 */
package com.jallerio.domain.models.spaces;

public class TodaysEvents extends EventObject {
}
