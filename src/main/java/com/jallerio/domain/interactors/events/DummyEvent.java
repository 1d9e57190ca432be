/*
 * Enum with no constants, so no instance of it can be obtained.
 */
package com.jallerio.domain.interactors.events;

public enum DummyEvent {
}
