// Stand-in: libGDX's g2d Batch under its ProGuard name gm (same members as Batch2).
package unnamed;

public interface gm extends Batch2 {
}
