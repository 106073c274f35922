// Stand-in: libGDX's g2d Batch under the name RenderBatch (same members as Batch2).
package unnamed;

public interface RenderBatch extends Batch2 {
}
