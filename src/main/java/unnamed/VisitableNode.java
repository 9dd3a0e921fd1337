/*
 * Block node that dispatches itself to the visitor's visit method.
 */
package unnamed;

public class VisitableNode extends BlockNode {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
