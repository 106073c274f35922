// Stand-in: libGDX scene2d Group under the readable name the code uses (same hierarchy as yp).
package unnamed;

public class Group extends yp {
}
