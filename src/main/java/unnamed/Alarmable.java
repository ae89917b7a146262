/*
 * A marker interface that extends BaseMarker and adds no members.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface Alarmable extends KMappedMarker {}
