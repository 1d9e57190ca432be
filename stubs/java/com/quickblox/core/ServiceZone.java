// Stand-in for the QuickBlox SDK enum ServiceZone: the server zone the settings point at.
package com.quickblox.core;

public enum ServiceZone {
    PRODUCTION
}
