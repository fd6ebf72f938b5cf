/*
 * Builds chains of nodes linked to their parent: range and span each return a new child of this
 * node, and subclasses define writeTo.
 */
package unnamed;

public abstract class Chain
{
	public static final Chain ROOT = new SpanNode(null, 0, 0);
	public final Chain parent;

	public Chain(Chain parent)
	{
		this.parent = parent;
	}

	public final Chain getParent()
	{
		return parent;
	}

	public final Chain range(int start, int end)
	{
		return new RangeNode(this, start, end);
	}

	public final Chain span(int start, int end)
	{
		return new SpanNode(this, start, end);
	}

	public abstract void writeTo(ByteSink sink, byte[] source);
}
