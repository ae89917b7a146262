// Stand-in for an R8-merged lambda class of the app (kind-numbered instances); SnapshotKt keeps one in a static field.
package unnamed;

public class in1 {
}
