/*
 * A marker interface that extends KMappedMarker and adds no members.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface Alarmable extends KMappedMarker {}
