// Stand-in for Compose's Outline (sealed), the result type of the tn1 shapes.
package unnamed;

public abstract class jp0 {
}
