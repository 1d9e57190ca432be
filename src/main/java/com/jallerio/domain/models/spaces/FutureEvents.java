/*
 * Type for events returned under FutureEvents; it adds nothing to EventObject.
 */
package com.jallerio.domain.models.spaces;

public class FutureEvents extends EventObject {
}
