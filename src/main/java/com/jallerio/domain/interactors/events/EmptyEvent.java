/*
 * Event class with no fields; an instance carries no data beyond its type.
 */
package com.jallerio.domain.interactors.events;

public class EmptyEvent {
}
